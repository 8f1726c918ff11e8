/*
 * Binds one row of the scale list layout, popup_cad_measure_scale_view_item. Inflating or taking a
 * root LinearLayout, it finds the delete image, the select image and two text views by ID and
 * holds them as non-null fields. Both inflate overloads end in bind, which returns only when all
 * four views exist and otherwise throws with the absent view's resource name.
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

public final class PopupCadMeasureScaleViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewSelect;

  @NonNull
  public final TextView textViewSpace;

  @NonNull
  public final TextView textViewValue;

  /**
   * Private. bind is the only caller, and it has already null-checked each view.
   */
  private PopupCadMeasureScaleViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewSelect,
      @NonNull TextView textViewSpace, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewDelete = imageViewDelete;
    this.imageViewSelect = imageViewSelect;
    this.textViewSpace = textViewSpace;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureScaleViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureScaleViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root itself. When given, parent only supplies layout
    // params unless attachToParent requests addView.
    View root = inflater.inflate(R.layout.popup_cad_measure_scale_view_item, parent, false);
    // Requires a non-null parent in this case, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureScaleViewItemBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order, stopping at the first absent view with its ID left in
    // id. Example: if only textViewValue is absent, the first three succeed and the message names
    // textViewValue.
    missingId: {
      id = R.id.imageViewDelete;
      ImageView imageViewDelete = rootView.findViewById(id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageViewSelect;
      ImageView imageViewSelect = rootView.findViewById(id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.textViewSpace;
      TextView textViewSpace = rootView.findViewById(id);
      if (textViewSpace == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = rootView.findViewById(id);
      if (textViewValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupCadMeasureScaleViewItemBinding((LinearLayout) rootView, imageViewDelete,
          imageViewSelect, textViewSpace, textViewValue);
    }
    // getResourceName yields the package:id/entry form shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
