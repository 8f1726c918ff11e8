/*
 * Binds the R.layout.cadmain_cmdview_3d_change hierarchy, whose root must be a
 * HorizontalScrollView, to four required Button fields. inflate creates the views and passes the
 * root to bind. bind finds each button by id in order and either returns the binding or throws
 * NullPointerException naming the first id not found.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainCmdview3dChangeBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * The field names drop the underscores of the layout ids; for example, buttonView2D is found
   * under R.id.buttonView_2D.
   */
  @NonNull
  public final Button buttonView2D;

  @NonNull
  public final Button buttonView3D;

  @NonNull
  public final Button buttonView3DHide;

  @NonNull
  public final Button buttonView3DReal;

  private CadmainCmdview3dChangeBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonView2D, @NonNull Button buttonView3D, @NonNull Button buttonView3DHide,
      @NonNull Button buttonView3DReal) {
    this.rootView = rootView;
    this.buttonView2D = buttonView2D;
    this.buttonView3D = buttonView3D;
    this.buttonView3DHide = buttonView3DHide;
    this.buttonView3DReal = buttonView3DReal;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainCmdview3dChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainCmdview3dChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root is returned, then attaches it by
    // hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_cmdview_3d_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainCmdview3dChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and reaches the throw with id still set to the failed lookup.
    missingId: {
      id = R.id.buttonView_2D;
      Button buttonView2D = rootView.findViewById(id);
      if (buttonView2D == null) {
        break missingId;
      }

      id = R.id.buttonView_3D;
      Button buttonView3D = rootView.findViewById(id);
      if (buttonView3D == null) {
        break missingId;
      }

      id = R.id.buttonView_3DHide;
      Button buttonView3DHide = rootView.findViewById(id);
      if (buttonView3DHide == null) {
        break missingId;
      }

      id = R.id.buttonView_3DReal;
      Button buttonView3DReal = rootView.findViewById(id);
      if (buttonView3DReal == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a HorizontalScrollView, even when all four
      // buttons were found.
      return new CadmainCmdview3dChangeBinding((HorizontalScrollView) rootView, buttonView2D,
          buttonView3D, buttonView3DHide, buttonView3DReal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
