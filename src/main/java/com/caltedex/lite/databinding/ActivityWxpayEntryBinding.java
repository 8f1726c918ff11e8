/*
 * Binds the activity_wxpay_entry layout: a LinearLayout root holding a required Button and
 * TextView. Both inflate overloads pass the inflated root to bind. bind finds the two views in
 * order and either builds the binding or throws naming the first one missing.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityWxpayEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the next are non-null for the life of the binding, because bind checks each
   * before construction.
   */
  @NonNull
  public final Button buttonResultOK;

  @NonNull
  public final TextView textViewWXPayResult;

  private ActivityWxpayEntryBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonResultOK, @NonNull TextView textViewWXPayResult) {
    this.rootView = rootView;
    this.buttonResultOK = buttonResultOK;
    this.textViewWXPayResult = textViewWXPayResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxpayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxpayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. The explicit attach below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wxpay_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxpayEntryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the exception can name it.
    int id;
    missingId: {
      // If the button is absent, the text view is never looked up, so only the first gap is
      // reported.
      id = R.id.buttonResultOK;
      Button buttonResultOK = rootView.findViewById(id);
      if (buttonResultOK == null) {
        break missingId;
      }

      id = R.id.textViewWXPayResult;
      TextView textViewWXPayResult = rootView.findViewById(id);
      if (textViewWXPayResult == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new ActivityWxpayEntryBinding((LinearLayout) rootView, buttonResultOK,
          textViewWXPayResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception, with the resource name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
