/*
 * Binds the popup_cad_angle_setting_view_item layout to an EditText, a selection image and two
 * text views, all under a LinearLayout root. Both inflate overloads lead into bind, which finds
 * each child by ID in order. bind constructs the binding only when all four are present; otherwise
 * it throws with the resource name of the first absent ID.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupCadAngleSettingViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextValue2;

  @NonNull
  public final ImageView imageViewSelect;

  @NonNull
  public final TextView textViewSpace;

  @NonNull
  public final TextView textViewValue;

  private PopupCadAngleSettingViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextValue2, @NonNull ImageView imageViewSelect,
      @NonNull TextView textViewSpace, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.editTextValue2 = editTextValue2;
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
  public static PopupCadAngleSettingViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadAngleSettingViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens through addView so that the
    // returned view is the item root, and that call needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_cad_angle_setting_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadAngleSettingViewItemBinding bind(@NonNull View rootView) {
    // id ends up holding the first required view that could not be found.
    int id;
    // A break from any lookup skips the rest. For example, with editTextValue2 missing, id is
    // R.id.editTextValue2 and the other three views are never searched.
    missingId: {
      id = R.id.editTextValue2;
      EditText editTextValue2 = rootView.findViewById(id);
      if (editTextValue2 == null) {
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

      // The cast assumes a LinearLayout root element; any other root throws ClassCastException.
      return new PopupCadAngleSettingViewItemBinding((LinearLayout) rootView, editTextValue2,
          imageViewSelect, textViewSpace, textViewValue);
    }
    // Runs only after a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
