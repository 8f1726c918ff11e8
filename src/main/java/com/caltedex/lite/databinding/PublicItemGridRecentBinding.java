/*
 * Binds a layout rooted in a StoneSquareLayout to ten typed references: a CheckBox, two
 * ImageViews, four TextViews, a LinearLayout, another StoneSquareLayout and a nested binding for
 * an included sub-layout. inflate creates the view from the layout resource and passes it to bind.
 * bind looks the children up in a fixed order, wraps the sub-layout's view with
 * PublicItemGridAdBinding.bind as soon as it is found, and hands everything to the private
 * constructor. The first absent child ends the lookup with a NullPointerException naming its
 * resource, so a layout edit that drops or renames an id fails here rather than when a field is
 * later read.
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

public final class PublicItemGridRecentBinding implements ViewBinding {
  /**
   * Root type is StoneSquareLayout, so bind casts to it and getRoot returns it without widening to
   * View.
   */
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  @NonNull
  public final ImageView imageViewFileDetail;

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
   * Holds a binding object rather than a view; the children of the view found under
   * R.id.viewAdData are reached through it, not through fields of this class.
   */
  @NonNull
  public final PublicItemGridAdBinding viewAdData;

  /**
   * Same type as the root but a separate descendant found by id beneath it.
   */
  @NonNull
  public final StoneSquareLayout viewFileData;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  private PublicItemGridRecentBinding(@NonNull StoneSquareLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDetail,
      @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewFileDate,
      @NonNull TextView textViewFileFrom, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFileSize, @NonNull PublicItemGridAdBinding viewAdData,
      @NonNull StoneSquareLayout viewFileData, @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileDetail = imageViewFileDetail;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewFileDate = textViewFileDate;
    this.textViewFileFrom = textViewFileFrom;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
    this.viewAdData = viewAdData;
    this.viewFileData = viewFileData;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public StoneSquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemGridRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params; the caller must set them or add the view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemGridRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false keeps layout params while deferring
    // attachment to the addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.public_item_grid_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemGridRecentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves id pointing at the missing
    // child for the message after the block.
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

      id = R.id.viewAdData;
      View viewAdData = rootView.findViewById(id);
      if (viewAdData == null) {
        break missingId;
      }
      // The nested binding is built right after its null check, so anything
      // PublicItemGridAdBinding.bind rejects stops this method before viewFileData and
      // viewFileDateAndSize are looked up.
      PublicItemGridAdBinding binding_viewAdData = PublicItemGridAdBinding.bind(viewAdData);

      id = R.id.viewFileData;
      StoneSquareLayout viewFileData = rootView.findViewById(id);
      if (viewFileData == null) {
        break missingId;
      }

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = rootView.findViewById(id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // A root that is not a StoneSquareLayout throws ClassCastException here, after all ten
      // lookups have passed.
      return new PublicItemGridRecentBinding((StoneSquareLayout) rootView, checkBoxFileSelect,
          imageViewFileDetail, imageViewFileIcon, textViewFileDate, textViewFileFrom,
          textViewFileName, textViewFileSize, binding_viewAdData, viewFileData, viewFileDateAndSize);
    }
    // Reached only by a break; resolves the stored numeric id to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
