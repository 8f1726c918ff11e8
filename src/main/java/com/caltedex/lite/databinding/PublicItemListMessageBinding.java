/*
 * Gives typed access to the children of the public_item_list_message layout: a LinearLayout root
 * with three ImageViews and three TextViews. An instance comes from either inflate overload, which
 * inflates the layout and passes the root to bind, or from bind on an existing root. bind builds
 * the object only when all six children exist, so its public fields are never null.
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

public final class PublicItemListMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIndicatorActivity;

  /**
   * Has its own ID separate from imageViewIndicatorActivity; both lookups are required, so the
   * layout must hold two distinct ImageViews under these IDs.
   */
  @NonNull
  public final ImageView imageViewIndicatorActivity001;

  @NonNull
  public final ImageView imageViewMessageIcon;

  @NonNull
  public final TextView textViewMessageContent;

  @NonNull
  public final TextView textViewMessageExpireTips;

  @NonNull
  public final TextView textViewMessageTitle;

  /**
   * Private, so every instance comes from bind after all six views were found.
   */
  private PublicItemListMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIndicatorActivity,
      @NonNull ImageView imageViewIndicatorActivity001, @NonNull ImageView imageViewMessageIcon,
      @NonNull TextView textViewMessageContent, @NonNull TextView textViewMessageExpireTips,
      @NonNull TextView textViewMessageTitle) {
    this.rootView = rootView;
    this.imageViewIndicatorActivity = imageViewIndicatorActivity;
    this.imageViewIndicatorActivity001 = imageViewIndicatorActivity001;
    this.imageViewMessageIcon = imageViewMessageIcon;
    this.textViewMessageContent = textViewMessageContent;
    this.textViewMessageExpireTips = textViewMessageExpireTips;
    this.textViewMessageTitle = textViewMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned View is the inflated root; with
    // attachToParent true, addView adds it afterwards and a null parent would throw
    // NullPointerException there.
    View root = inflater.inflate(R.layout.public_item_list_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each findViewById the target ID goes into id, so leaving the block by break carries
    // the first missing ID to the message below; remaining lookups are skipped.
    missingId: {
      id = R.id.imageViewIndicatorActivity;
      ImageView imageViewIndicatorActivity = rootView.findViewById(id);
      if (imageViewIndicatorActivity == null) {
        break missingId;
      }

      id = R.id.imageViewIndicatorActivity001;
      ImageView imageViewIndicatorActivity001 = rootView.findViewById(id);
      if (imageViewIndicatorActivity001 == null) {
        break missingId;
      }

      id = R.id.imageViewMessageIcon;
      ImageView imageViewMessageIcon = rootView.findViewById(id);
      if (imageViewMessageIcon == null) {
        break missingId;
      }

      id = R.id.textViewMessageContent;
      TextView textViewMessageContent = rootView.findViewById(id);
      if (textViewMessageContent == null) {
        break missingId;
      }

      id = R.id.textViewMessageExpireTips;
      TextView textViewMessageExpireTips = rootView.findViewById(id);
      if (textViewMessageExpireTips == null) {
        break missingId;
      }

      id = R.id.textViewMessageTitle;
      TextView textViewMessageTitle = rootView.findViewById(id);
      if (textViewMessageTitle == null) {
        break missingId;
      }

      return new PublicItemListMessageBinding((LinearLayout) rootView, imageViewIndicatorActivity,
          imageViewIndicatorActivity001, imageViewMessageIcon, textViewMessageContent,
          textViewMessageExpireTips, textViewMessageTitle);
    }
    // getResourceName gives a readable name for that ID; throwing NullPointerException instead of
    // building a partial binding means no caller sees a missing view as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
