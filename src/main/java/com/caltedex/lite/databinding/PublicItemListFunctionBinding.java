/*
 * Gives typed access to the children of the public_item_list_function layout, a LinearLayout root
 * with one ImageView and two TextViews. Both inflate overloads end in bind, which resolves each
 * child once and either returns a fully populated object or throws, so no field is null after
 * construction.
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

public final class PublicItemListFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFunctionIcon;

  @NonNull
  public final TextView textViewFunctionDesc;

  @NonNull
  public final TextView textViewFunctionName;

  private PublicItemListFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewFunctionIcon, @NonNull TextView textViewFunctionDesc,
      @NonNull TextView textViewFunctionName) {
    this.rootView = rootView;
    this.imageViewFunctionIcon = imageViewFunctionIcon;
    this.textViewFunctionDesc = textViewFunctionDesc;
    this.textViewFunctionName = textViewFunctionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the row root rather than parent, so bind searches the
    // right tree; addView then attaches it, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.public_item_list_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found; only
    // the first missing view is reported.
    missingId: {
      id = R.id.imageViewFunctionIcon;
      ImageView imageViewFunctionIcon = rootView.findViewById(id);
      if (imageViewFunctionIcon == null) {
        break missingId;
      }

      id = R.id.textViewFunctionDesc;
      TextView textViewFunctionDesc = rootView.findViewById(id);
      if (textViewFunctionDesc == null) {
        break missingId;
      }

      id = R.id.textViewFunctionName;
      TextView textViewFunctionName = rootView.findViewById(id);
      if (textViewFunctionName == null) {
        break missingId;
      }

      return new PublicItemListFunctionBinding((LinearLayout) rootView, imageViewFunctionIcon,
          textViewFunctionDesc, textViewFunctionName);
    }
    // Resolves the failed ID to its resource name for the message, e.g. a root lacking only the
    // name TextView reports the name of textViewFunctionName's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
