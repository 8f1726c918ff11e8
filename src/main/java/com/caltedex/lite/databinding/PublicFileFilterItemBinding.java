/*
 * Binds a public_file_filter_item row: a LinearLayout root holding two ImageViews
 * (imageViewSelect, imageViewSelectRight) and two TextViews (textViewSpace, textViewValue). The
 * inflate overloads create the row and defer to bind. bind checks all four children in a fixed
 * order and builds the binding only when every one exists. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent ID.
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

public final class PublicFileFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewSelect;

  @NonNull
  public final ImageView imageViewSelectRight;

  @NonNull
  public final TextView textViewSpace;

  @NonNull
  public final TextView textViewValue;

  private PublicFileFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewSelect, @NonNull ImageView imageViewSelectRight,
      @NonNull TextView textViewSpace, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewSelect = imageViewSelect;
    this.imageViewSelectRight = imageViewSelectRight;
    this.textViewSpace = textViewSpace;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicFileFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFileFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually means bind always receives the row root itself. A
    // null parent is only valid while attachToParent is false.
    View root = inflater.inflate(R.layout.public_file_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFileFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id set to the failed lookup. Example: a root missing both
    // textViewSpace and textViewValue stops at the third lookup with id equal to
    // R.id.textViewSpace, and textViewValue is never checked.
    missingId: {
      id = R.id.imageViewSelect;
      ImageView imageViewSelect = rootView.findViewById(id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.imageViewSelectRight;
      ImageView imageViewSelectRight = rootView.findViewById(id);
      if (imageViewSelectRight == null) {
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

      // All four children are known to be non-null here; only the root cast can still fail, with a
      // ClassCastException if the root is not a LinearLayout.
      return new PublicFileFilterItemBinding((LinearLayout) rootView, imageViewSelect,
          imageViewSelectRight, textViewSpace, textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
