/*
 * Binds a public_file_filter_item_blue row with the same four child IDs, field names and lookup
 * order as PublicFileFilterItemBinding, differing only in the inflated layout. The two types share
 * no supertype beyond ViewBinding, so code that handles both rows needs each type separately.
 * inflate passes the new root to bind, which resolves every child or throws on the first missing
 * one.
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

public final class PublicFileFilterItemBlueBinding implements ViewBinding {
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

  private PublicFileFilterItemBlueBinding(@NonNull LinearLayout rootView,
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
  public static PublicFileFilterItemBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFileFilterItemBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView below. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.public_file_filter_item_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFileFilterItemBlueBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed imageViewSelect, imageViewSelectRight, textViewSpace, textViewValue and stop
    // at the first null. For example, if only imageViewSelectRight is absent, the exception names
    // that ID and the two TextViews are never looked up.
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

      return new PublicFileFilterItemBlueBinding((LinearLayout) rootView, imageViewSelect,
          imageViewSelectRight, textViewSpace, textViewValue);
    }
    // getResourceName converts the numeric ID held in id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
