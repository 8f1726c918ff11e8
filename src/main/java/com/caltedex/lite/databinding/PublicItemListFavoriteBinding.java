/*
 * Binds a layout rooted in a LinearLayout to nine child references: a CheckBox, three ImageViews,
 * four TextViews and an inner LinearLayout. inflate builds the view from its layout resource and
 * passes it to bind; bind can also be called directly on an already inflated view. bind checks the
 * children one at a time in a fixed order and returns through the private constructor only after
 * all nine are found. The first absent child stops the lookup and raises a NullPointerException
 * naming its resource, so renaming an id in the layout breaks binding immediately.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PublicItemListFavoriteBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout so getRoot returns the concrete root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  @NonNull
  public final ImageView imageViewFileDetail;

  /**
   * This ImageView is the child that separates this layout's field set from the fonts item
   * binding, which has a delete icon instead.
   */
  @NonNull
  public final ImageView imageViewFileFavorite;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewFileDate;

  @NonNull
  public final TextView textViewFileFrom;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  /**
   * R.id.viewFileDateAndSize is a single resource constant, so this id is shared with other item
   * layouts; the lookup is scoped to this root.
   */
  @NonNull
  public final LinearLayout viewFileDateAndSize;

  private PublicItemListFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDetail,
      @NonNull ImageView imageViewFileFavorite, @NonNull ImageView imageViewFileIcon,
      @NonNull TextView textViewFileDate, @NonNull TextView textViewFileFrom,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileDetail = imageViewFileDetail;
    this.imageViewFileFavorite = imageViewFileFavorite;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewFileDate = textViewFileDate;
    this.textViewFileFrom = textViewFileFrom;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no layout params are derived and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false with a non-null parent still yields parent-derived layout params;
    // attachment is left to the addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.public_item_list_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id set to the first missing child,
    // checked from checkBoxFileSelect through viewFileDateAndSize.
    missingId: {
      id = R.id.checkBoxFileSelect;
      CheckBox checkBoxFileSelect = rootView.findViewById(id);
      if (checkBoxFileSelect == null) {
        break missingId;
      }

      id = R.id.imageViewFileDetail;
      ImageView imageViewFileDetail = rootView.findViewById(id);
      if (imageViewFileDetail == null) {
        break missingId;
      }

      // Looked up between the detail and file icons, so if both this and a later child are absent
      // the error names this one.
      id = R.id.imageViewFileFavorite;
      ImageView imageViewFileFavorite = rootView.findViewById(id);
      if (imageViewFileFavorite == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = rootView.findViewById(id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.textViewFileDate;
      TextView textViewFileDate = rootView.findViewById(id);
      if (textViewFileDate == null) {
        break missingId;
      }

      id = R.id.textViewFileFrom;
      TextView textViewFileFrom = rootView.findViewById(id);
      if (textViewFileFrom == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = rootView.findViewById(id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFileSize;
      TextView textViewFileSize = rootView.findViewById(id);
      if (textViewFileSize == null) {
        break missingId;
      }

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = rootView.findViewById(id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, after all nine
      // lookups succeed.
      return new PublicItemListFavoriteBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewFileDetail, imageViewFileFavorite, imageViewFileIcon, textViewFileDate,
          textViewFileFrom, textViewFileName, textViewFileSize, viewFileDateAndSize);
    }
    // Reached only through a break; the numeric id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
