/*
 * Wraps the public_item_grid_netdisk layout: a StoneSquareLayout root holding a selection
 * checkbox, three image views, three text views and the date-and-size row. The inflate methods
 * create the tree and pass its root to bind. bind looks up the eight children in a fixed order and
 * throws, naming the first one that is absent. Once every lookup succeeds, bind hands the views
 * and the cast root to the private constructor, which stores them in final fields.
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
import com.stone.app.ui.widget.StoneSquareLayout;

public final class PublicItemGridNetdiskBinding implements ViewBinding {
  /**
   * Stored with its concrete type, so getRoot returns a StoneSquareLayout.
   */
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  @NonNull
  public final ImageView imageViewFileIcon;

  /**
   * Looked up in bind alongside the icon; both must be present in the layout, or binding fails.
   */
  @NonNull
  public final ImageView imageViewFileState;

  /**
   * A required view: if it is absent from the layout, bind throws and names it.
   */
  @NonNull
  public final ImageView imageViewFolderDetail;

  @NonNull
  public final TextView textViewFileDate;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  /**
   * Reached only from bind after all eight lookups returned views, so every field is non-null.
   */
  private PublicItemGridNetdiskBinding(@NonNull StoneSquareLayout rootView,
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
  public StoneSquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemGridNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemGridNetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView attaches the root afterward, so bind
    // always receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.public_item_grid_netdisk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One lookup per view, in declaration order. If checkBoxFileSelect, imageViewFileIcon and
   * imageViewFileState are found but imageViewFolderDetail is not, id is
   * R.id.imageViewFolderDetail when the block exits.
   */
  @NonNull
  public static PublicItemGridNetdiskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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

      // The cast is not checked first, so a layout root that is not a StoneSquareLayout throws a
      // ClassCastException here rather than the missing-view error.
      return new PublicItemGridNetdiskBinding((StoneSquareLayout) rootView, checkBoxFileSelect,
          imageViewFileIcon, imageViewFileState, imageViewFolderDetail, textViewFileDate,
          textViewFileName, textViewFileSize, viewFileDateAndSize);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
