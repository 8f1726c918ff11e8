/*
 * Binds a public_file_path_item row, whose LinearLayout root carries the single TextView
 * textViewValue. Both inflate overloads lead to bind, which resolves that one child or throws.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PublicFilePathItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewValue;

  private PublicFilePathItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicFilePathItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFilePathItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and then added by hand when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.public_file_path_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFilePathItemBinding bind(@NonNull View rootView) {
    // With a single child to find, a plain null check replaces the labeled block. The resource
    // name is looked up only on the failure path.
    TextView textViewValue = rootView.findViewById(R.id.textViewValue);
    if (textViewValue == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textViewValue);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new PublicFilePathItemBinding((LinearLayout) rootView, textViewValue);
  }
}
