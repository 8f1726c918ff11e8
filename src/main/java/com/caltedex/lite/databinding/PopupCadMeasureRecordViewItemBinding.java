/*
 * Binds one row of the record list layout, popup_cad_measure_record_view_item. Starting from an
 * inflated or given root LinearLayout, it finds the delete image and the two record text views by
 * ID and keeps them as non-null fields. Both inflate overloads end in bind, which throws rather
 * than return an object with a view absent.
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

public final class PopupCadMeasureRecordViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final TextView textViewRecordContent;

  @NonNull
  public final TextView textViewRecordName;

  /**
   * Only bind calls this, after checking all three views for null.
   */
  private PopupCadMeasureRecordViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDelete, @NonNull TextView textViewRecordContent,
      @NonNull TextView textViewRecordName) {
    this.rootView = rootView;
    this.imageViewDelete = imageViewDelete;
    this.textViewRecordContent = textViewRecordContent;
    this.textViewRecordName = textViewRecordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row root, not parent, is returned. Passing a parent with
    // attachToParent false gives the row layout params from that parent without adding it.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_view_item, parent, false);
    // A non-null parent is required here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Checked in field order, and the first absent view breaks out with its ID left in id.
    // Example: a layout lacking only textViewRecordName fails after the other two are found, and
    // the message names textViewRecordName.
    missingId: {
      id = R.id.imageViewDelete;
      ImageView imageViewDelete = rootView.findViewById(id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.textViewRecordContent;
      TextView textViewRecordContent = rootView.findViewById(id);
      if (textViewRecordContent == null) {
        break missingId;
      }

      id = R.id.textViewRecordName;
      TextView textViewRecordName = rootView.findViewById(id);
      if (textViewRecordName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupCadMeasureRecordViewItemBinding((LinearLayout) rootView, imageViewDelete,
          textViewRecordContent, textViewRecordName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
