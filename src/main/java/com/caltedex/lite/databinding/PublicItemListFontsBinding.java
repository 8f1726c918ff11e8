/*
 * Binds a layout rooted in a LinearLayout to seven typed children: a CheckBox, two ImageViews,
 * three TextViews and an inner LinearLayout. inflate creates the view from the layout resource and
 * passes it to bind, which finds the children in a fixed order and builds the object through the
 * private constructor only when all seven exist. The first missing child ends the lookup with a
 * NullPointerException naming its resource id.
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

public final class PublicItemListFontsBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout so getRoot avoids a cast for callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  /**
   * This layout has a delete icon where the favorite item binding has a favorite icon and a detail
   * icon.
   */
  @NonNull
  public final ImageView imageViewFileDelete;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewFileDate;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  private PublicItemListFontsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDelete,
      @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewFileDate,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileDelete = imageViewFileDelete;
    this.imageViewFileIcon = imageViewFileIcon;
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
  public static PublicItemListFontsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no parent-derived layout params and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps its layout params while the explicit
    // addView handles attachment; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.public_item_list_fonts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListFontsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just looked up, so after a break it names the first missing child,
    // from checkBoxFileSelect through viewFileDateAndSize.
    missingId: {
      id = R.id.checkBoxFileSelect;
      CheckBox checkBoxFileSelect = rootView.findViewById(id);
      if (checkBoxFileSelect == null) {
        break missingId;
      }

      id = R.id.imageViewFileDelete;
      ImageView imageViewFileDelete = rootView.findViewById(id);
      if (imageViewFileDelete == null) {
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

      // The same R.id constant names views in other item layouts, but findViewById here searches
      // only under this root.
      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = rootView.findViewById(id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a LinearLayout, even though every child was
      // found.
      return new PublicItemListFontsBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewFileDelete, imageViewFileIcon, textViewFileDate, textViewFileName,
          textViewFileSize, viewFileDateAndSize);
    }
    // getResourceName converts the stored numeric id into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
