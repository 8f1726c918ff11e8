/*
 * Gives typed access to the children of the public_item_list_recent layout: a LinearLayout root
 * with a CheckBox, two ImageViews, four TextViews, two nested LinearLayouts and one view wrapped
 * in a PublicItemListAdBinding. Both inflate overloads inflate the layout and call bind, which
 * also accepts an already inflated root. bind resolves each child once, passes the viewAdData view
 * to PublicItemListAdBinding.bind, and returns an object only when every step succeeds.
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

public final class PublicItemListRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Holds a PublicItemListAdBinding built from the view found under the viewAdData ID, not the
   * View itself.
   */
  @NonNull
  public final PublicItemListAdBinding viewAdData;

  @NonNull
  public final LinearLayout viewFileData;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  private PublicItemListRecentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDetail,
      @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewFileDate,
      @NonNull TextView textViewFileFrom, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFileSize, @NonNull PublicItemListAdBinding viewAdData,
      @NonNull LinearLayout viewFileData, @NonNull LinearLayout viewFileDateAndSize) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the row root for bind; attaching with addView
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.public_item_list_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListRecentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run in field order with id set before each; the first missing view breaks out
    // with id naming it, and no later view is checked.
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
      // Fetched as a plain View because it is wrapped by PublicItemListAdBinding.bind below rather
      // than stored directly.
      View viewAdData = rootView.findViewById(id);
      if (viewAdData == null) {
        break missingId;
      }
      // Runs only after the viewAdData view was found; anything PublicItemListAdBinding.bind
      // throws propagates from this method unchanged, and viewFileData and viewFileDateAndSize are
      // then never looked up.
      PublicItemListAdBinding binding_viewAdData = PublicItemListAdBinding.bind(viewAdData);

      id = R.id.viewFileData;
      LinearLayout viewFileData = rootView.findViewById(id);
      if (viewFileData == null) {
        break missingId;
      }

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = rootView.findViewById(id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new PublicItemListRecentBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewFileDetail, imageViewFileIcon, textViewFileDate, textViewFileFrom,
          textViewFileName, textViewFileSize, binding_viewAdData, viewFileData, viewFileDateAndSize);
    }
    // Resolves the failed ID to a resource name for the message; throwing instead of returning
    // means callers never get a binding with missing views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
