/*
 * Wraps the public_item_bookmark layout: a LinearLayout root holding two image views and two text
 * views, each reached through a final field. The inflate methods build the tree and hand its root
 * to bind. bind checks the four children in order and throws, naming the first one that is absent.
 * Only a fully resolved set of views reaches the private constructor.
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

public final class PublicItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewTagDelete;

  @NonNull
  public final ImageView imageViewTagEdit;

  @NonNull
  public final TextView textViewSpace;

  @NonNull
  public final TextView textViewValue;

  /**
   * Private: bind builds every instance, so no field can be set to null.
   */
  private PublicItemBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewTagDelete, @NonNull ImageView imageViewTagEdit,
      @NonNull TextView textViewSpace, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewTagDelete = imageViewTagDelete;
    this.imageViewTagEdit = imageViewTagEdit;
    this.textViewSpace = textViewSpace;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so the
    // layout root is what bind receives.
    View root = inflater.inflate(R.layout.public_item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, and id holds the one being tried. If imageViewTagDelete and
   * imageViewTagEdit are found but textViewSpace is not, the error names textViewSpace.
   */
  @NonNull
  public static PublicItemBookmarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewTagDelete;
      ImageView imageViewTagDelete = rootView.findViewById(id);
      if (imageViewTagDelete == null) {
        break missingId;
      }

      id = R.id.imageViewTagEdit;
      ImageView imageViewTagEdit = rootView.findViewById(id);
      if (imageViewTagEdit == null) {
        break missingId;
      }

      id = R.id.textViewSpace;
      TextView textViewSpace = rootView.findViewById(id);
      if (textViewSpace == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = rootView.findViewById(id);
      if (textViewValue == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws a
      // ClassCastException here.
      return new PublicItemBookmarkBinding((LinearLayout) rootView, imageViewTagDelete,
          imageViewTagEdit, textViewSpace, textViewValue);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
