/*
 * Wraps the cadfile_quickcommend_item layout, whose root is a StoneSquareLayout holding one
 * required ImageView. inflate creates the view tree, and bind then looks up the image by id,
 * throwing a NullPointerException with the resource name if it is absent.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.StoneSquareLayout;

public final class CadfileQuickcommendItemBinding implements ViewBinding {
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final ImageView ivCadCmd;

  private CadfileQuickcommendItemBinding(@NonNull StoneSquareLayout rootView,
      @NonNull ImageView ivCadCmd) {
    this.rootView = rootView;
    this.ivCadCmd = ivCadCmd;
  }

  @Override
  @NonNull
  public StoneSquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadfileQuickcommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadfileQuickcommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root itself is returned; it is added to parent only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.cadfile_quickcommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadfileQuickcommendItemBinding bind(@NonNull View rootView) {
    // The looked-up id is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cad_cmd;
      ImageView ivCadCmd = rootView.findViewById(id);
      if (ivCadCmd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a StoneSquareLayout.
      return new CadfileQuickcommendItemBinding((StoneSquareLayout) rootView, ivCadCmd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
