/*
 * Binds a layout rooted in a LinearLayout to three TextViews and one inner LinearLayout, each held
 * in a final field. inflate creates the view from the layout resource and passes it to bind, which
 * looks the four children up in order and builds the object only when all are found. A missing
 * child raises a NullPointerException naming its resource id.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PublicItemListDeviceBinding implements ViewBinding {
  /**
   * Private so callers obtain the root through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDeviceName;

  @NonNull
  public final TextView textViewLoginTime;

  @NonNull
  public final TextView textViewUnbind;

  @NonNull
  public final LinearLayout viewOutsideInfo;

  private PublicItemListDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDeviceName, @NonNull TextView textViewLoginTime,
      @NonNull TextView textViewUnbind, @NonNull LinearLayout viewOutsideInfo) {
    this.rootView = rootView;
    this.textViewDeviceName = textViewDeviceName;
    this.textViewLoginTime = textViewLoginTime;
    this.textViewUnbind = textViewUnbind;
    this.viewOutsideInfo = viewOutsideInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while addView below handles attachment;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.public_item_list_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id holds the most recently looked-up id, so a break leaves it naming the first missing child
    // in the order device name, login time, unbind, outside info.
    missingId: {
      id = R.id.textViewDeviceName;
      TextView textViewDeviceName = rootView.findViewById(id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      id = R.id.textViewLoginTime;
      TextView textViewLoginTime = rootView.findViewById(id);
      if (textViewLoginTime == null) {
        break missingId;
      }

      id = R.id.textViewUnbind;
      TextView textViewUnbind = rootView.findViewById(id);
      if (textViewUnbind == null) {
        break missingId;
      }

      id = R.id.viewOutsideInfo;
      LinearLayout viewOutsideInfo = rootView.findViewById(id);
      if (viewOutsideInfo == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new PublicItemListDeviceBinding((LinearLayout) rootView, textViewDeviceName,
          textViewLoginTime, textViewUnbind, viewOutsideInfo);
    }
    // Resolves the stored id to its resource name so the error says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
