/*
 * Gives typed access to the children of the public_item_list_netdisk layout: a LinearLayout root
 * holding a CheckBox, three ImageViews, three TextViews and a nested LinearLayout. The inflate
 * overloads inflate that layout and hand the root to bind, and bind can also be called on a root
 * inflated elsewhere. All eight lookups happen once in bind, and the object only exists when every
 * one succeeded, so its fields are non-null and fixed.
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

public final class PublicItemListNetdiskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final ImageView imageViewFileState;

  @NonNull
  public final ImageView imageViewFolderDetail;

  @NonNull
  public final TextView textViewFileDate;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  /**
   * A LinearLayout matched by ID inside the root; since findViewById searches the whole subtree,
   * it and the other fields may be nested at any depth.
   */
  @NonNull
  public final LinearLayout viewFileDateAndSize;

  private PublicItemListNetdiskBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileIcon,
      @NonNull ImageView imageViewFileState, @NonNull ImageView imageViewFolderDetail,
      @NonNull TextView textViewFileDate, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFileSize, @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileIcon = imageViewFileIcon;
    this.imageViewFileState = imageViewFileState;
    this.imageViewFolderDetail = imageViewFolderDetail;
    this.textViewFileDate = textViewFileDate;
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
  public static PublicItemListNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container, giving a detached root without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListNetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so this call always returns the row root that
    // bind needs; when attachToParent is true the root is added to parent here instead, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.public_item_list_netdisk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListNetdiskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups run in a fixed order, and id is updated before each one; the first null exits
    // the block with id still naming that view, so a root missing both imageViewFileState and
    // textViewFileDate reports only imageViewFileState.
    missingId: {
      id = R.id.checkBoxFileSelect;
      CheckBox checkBoxFileSelect = rootView.findViewById(id);
      if (checkBoxFileSelect == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = rootView.findViewById(id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.imageViewFileState;
      ImageView imageViewFileState = rootView.findViewById(id);
      if (imageViewFileState == null) {
        break missingId;
      }

      id = R.id.imageViewFolderDetail;
      ImageView imageViewFolderDetail = rootView.findViewById(id);
      if (imageViewFolderDetail == null) {
        break missingId;
      }

      id = R.id.textViewFileDate;
      TextView textViewFileDate = rootView.findViewById(id);
      if (textViewFileDate == null) {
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

      // The root is cast to LinearLayout; a differently typed root throws ClassCastException here
      // after every child lookup succeeded.
      return new PublicItemListNetdiskBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewFileIcon, imageViewFileState, imageViewFolderDetail, textViewFileDate,
          textViewFileName, textViewFileSize, viewFileDateAndSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
