/*
 * Holds the views of one public_detail_operation_item row: a LinearLayout root with
 * imageViewMenusItem and textViewMenusItem inside it. inflate creates the row and delegates to
 * bind. bind either returns a binding with both children resolved or throws a NullPointerException
 * naming the first ID it failed to find.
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

public final class PublicDetailOperationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewMenusItem;

  @NonNull
  public final TextView textViewMenusItem;

  private PublicDetailOperationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewMenusItem, @NonNull TextView textViewMenusItem) {
    this.rootView = rootView;
    this.imageViewMenusItem = imageViewMenusItem;
    this.textViewMenusItem = textViewMenusItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDetailOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDetailOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; the explicit addView attaches the
    // row when asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.public_detail_operation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDetailOperationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order and stop at the first miss. A root lacking both children
      // reports imageViewMenusItem, not textViewMenusItem.
      id = R.id.imageViewMenusItem;
      ImageView imageViewMenusItem = rootView.findViewById(id);
      if (imageViewMenusItem == null) {
        break missingId;
      }

      id = R.id.textViewMenusItem;
      TextView textViewMenusItem = rootView.findViewById(id);
      if (textViewMenusItem == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PublicDetailOperationItemBinding((LinearLayout) rootView, imageViewMenusItem,
          textViewMenusItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
