/*
 * Binds the one_click_login_empty_layout layout to a close image, two text views and two buttons.
 * inflate builds the root, and bind resolves the five children by ID. bind returns a binding that
 * holds them all, or throws a NullPointerException with the resource name of the first one absent.
 * The fields are final, so a binding stays tied to the view tree it was built from.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class OneClickLoginEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final Button oneClickLoginBtn;

  @NonNull
  public final TextView operatorTypeTextView;

  @NonNull
  public final Button otherLoginBtn;

  /**
   * Private, so instances come only from bind, after every view has been checked to be non-null.
   */
  private OneClickLoginEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull TextView numberTextView,
      @NonNull Button oneClickLoginBtn, @NonNull TextView operatorTypeTextView,
      @NonNull Button otherLoginBtn) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.numberTextView = numberTextView;
    this.oneClickLoginBtn = oneClickLoginBtn;
    this.operatorTypeTextView = operatorTypeTextView;
    this.otherLoginBtn = otherLoginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneClickLoginEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneClickLoginEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root instead of the parent; addView then
    // attaches it when requested.
    View root = inflater.inflate(R.layout.one_click_login_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneClickLoginEmptyLayoutBinding bind(@NonNull View rootView) {
    // id ends up holding the first required view that could not be found.
    int id;
    // For example, if oneClickLoginBtn is missing, id holds R.id.oneClickLoginBtn when the break
    // jumps out, and operatorTypeTextView and otherLoginBtn are never looked up.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = rootView.findViewById(id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = rootView.findViewById(id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.oneClickLoginBtn;
      Button oneClickLoginBtn = rootView.findViewById(id);
      if (oneClickLoginBtn == null) {
        break missingId;
      }

      id = R.id.operatorTypeTextView;
      TextView operatorTypeTextView = rootView.findViewById(id);
      if (operatorTypeTextView == null) {
        break missingId;
      }

      id = R.id.otherLoginBtn;
      Button otherLoginBtn = rootView.findViewById(id);
      if (otherLoginBtn == null) {
        break missingId;
      }

      return new OneClickLoginEmptyLayoutBinding((LinearLayout) rootView, closeImageView,
          numberTextView, oneClickLoginBtn, operatorTypeTextView, otherLoginBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
