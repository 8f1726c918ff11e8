/*
 * Holds typed references to the popup_newfile_page layout's close ImageView and file-add TextView.
 * The inflate overloads create the views and hand the root to bind. bind finds both children by ID
 * and creates the binding only when both exist. Otherwise it throws a NullPointerException naming
 * the first missing one.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupNewfilePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClosePage;

  @NonNull
  public final TextView textViewFileAdd;

  /**
   * Called only by bind after both lookups have returned views.
   */
  private PopupNewfilePageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewClosePage, @NonNull TextView textViewFileAdd) {
    this.rootView = rootView;
    this.imageViewClosePage = imageViewClosePage;
    this.textViewFileAdd = textViewFileAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNewfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The parent only shapes layout params, and the following step
    // attaches the root if requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_newfile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNewfilePageBinding bind(@NonNull View rootView) {
    int id;
    // If imageViewClosePage is missing, id keeps its ID and textViewFileAdd is never searched for.
    missingId: {
      id = R.id.imageViewClosePage;
      ImageView imageViewClosePage = rootView.findViewById(id);
      if (imageViewClosePage == null) {
        break missingId;
      }

      id = R.id.textViewFileAdd;
      TextView textViewFileAdd = rootView.findViewById(id);
      if (textViewFileAdd == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupNewfilePageBinding((LinearLayout) rootView, imageViewClosePage,
          textViewFileAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
