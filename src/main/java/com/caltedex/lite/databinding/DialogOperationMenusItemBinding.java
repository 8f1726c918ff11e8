/*
 * Binds the dialog_operation_menus_item layout: one TextView inside a LinearLayout root. inflate
 * creates the tree and passes it to bind, which finds the TextView and returns a binding holding
 * it and the root, or throws NullPointerException if the TextView is absent.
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

public final class DialogOperationMenusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewMenuItem;

  private DialogOperationMenusItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewMenuItem) {
    this.rootView = rootView;
    this.textViewMenuItem = textViewMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationMenusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationMenusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root rather than the parent;
    // a given parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.dialog_operation_menus_item, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand; if attachToParent is true, parent must be non-null or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationMenusItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With a single lookup, the break always leaves id set to textViewMenuItem.
    missingId: {
      id = R.id.textViewMenuItem;
      TextView textViewMenuItem = rootView.findViewById(id);
      if (textViewMenuItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after the
      // TextView has already been found.
      return new DialogOperationMenusItemBinding((LinearLayout) rootView, textViewMenuItem);
    }
    // The full resource name tells the reader which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
