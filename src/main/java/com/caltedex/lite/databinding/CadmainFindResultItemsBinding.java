/*
 * Wraps the view tree of R.layout.cadmain_find_result_items: a LinearLayout root holding one
 * ImageButton and two TextViews, each found by id. inflate builds a new tree and hands it to bind.
 * bind calls the private constructor only after all three lookups succeed, so no field of an
 * instance is ever null.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainFindResultItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an ImageButton, not an ImageView, despite its name. The layout view with this id must
   * be of that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton imageViewFindResultColor;

  @NonNull
  public final TextView textViewFindResultContent;

  @NonNull
  public final TextView textViewFindResultType;

  private CadmainFindResultItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageViewFindResultColor,
      @NonNull TextView textViewFindResultContent, @NonNull TextView textViewFindResultType) {
    this.rootView = rootView;
    this.imageViewFindResultColor = imageViewFindResultColor;
    this.textViewFindResultContent = textViewFindResultContent;
    this.textViewFindResultType = textViewFindResultType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainFindResultItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainFindResultItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only to build the root's LayoutParams; attaching happens in the next
    // step. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_find_result_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainFindResultItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.imageViewFindResultColor;
      ImageButton imageViewFindResultColor = rootView.findViewById(id);
      if (imageViewFindResultColor == null) {
        break missingId;
      }

      id = R.id.textViewFindResultContent;
      TextView textViewFindResultContent = rootView.findViewById(id);
      if (textViewFindResultContent == null) {
        break missingId;
      }

      id = R.id.textViewFindResultType;
      TextView textViewFindResultType = rootView.findViewById(id);
      if (textViewFindResultType == null) {
        // Example: if the color button and the content text are found but this lookup returns
        // null, id holds R.id.textViewFindResultType and the error names that view.
        break missingId;
      }

      return new CadmainFindResultItemsBinding((LinearLayout) rootView, imageViewFindResultColor,
          textViewFindResultContent, textViewFindResultType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
