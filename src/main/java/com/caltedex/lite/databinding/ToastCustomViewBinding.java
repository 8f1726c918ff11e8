/*
 * Binds the custom toast layout, a LinearLayout root holding one text view for the toast value.
 * inflate creates the tree and passes it to bind. bind returns a binding only if that text view
 * exists, and otherwise throws with the missing id's name.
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

public final class ToastCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewToastValue;

  private ToastCustomViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewToastValue) {
    this.rootView = rootView;
    this.textViewToastValue = textViewToastValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the LinearLayout itself; attaching then
    // happens by hand, and a null parent would fail there.
    View root = inflater.inflate(R.layout.toast_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only one lookup can fail here, so a break always leaves id as R.id.textViewToastValue.
    missingId: {
      id = R.id.textViewToastValue;
      TextView textViewToastValue = rootView.findViewById(id);
      if (textViewToastValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new ToastCustomViewBinding((LinearLayout) rootView, textViewToastValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
