/*
 * Holds typed references to the popup_gender_select layout's buttonCancle, buttonFemale and
 * buttonMale Buttons and a LinearLayout named linearLayoutCancel. The inflate overloads build the
 * hierarchy and pass its root to bind. bind resolves all four views by ID, in field order, before
 * constructing the binding, so its public fields are never null. The first view that cannot be
 * found is named in a NullPointerException, and no binding is returned.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupGenderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancle;

  @NonNull
  public final Button buttonFemale;

  @NonNull
  public final Button buttonMale;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  /**
   * Reached only from bind, with all four views already found.
   */
  private PopupGenderSelectBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancle,
      @NonNull Button buttonFemale, @NonNull Button buttonMale,
      @NonNull LinearLayout linearLayoutCancel) {
    this.rootView = rootView;
    this.buttonCancle = buttonCancle;
    this.buttonFemale = buttonFemale;
    this.buttonMale = buttonMale;
    this.linearLayoutCancel = linearLayoutCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no container-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, and the parent contributes only layout params.
    // Attaching is done by addView below when attachToParent is true, which fails if parent is
    // null.
    View root = inflater.inflate(R.layout.popup_gender_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGenderSelectBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned right before each findViewById, breaking out on a null result leaves
    // id set to the missing view. For example, if only linearLayoutCancel is absent, the three
    // buttons are found first and the message names linearLayoutCancel.
    missingId: {
      id = R.id.buttonCancle;
      Button buttonCancle = rootView.findViewById(id);
      if (buttonCancle == null) {
        break missingId;
      }

      id = R.id.buttonFemale;
      Button buttonFemale = rootView.findViewById(id);
      if (buttonFemale == null) {
        break missingId;
      }

      id = R.id.buttonMale;
      Button buttonMale = rootView.findViewById(id);
      if (buttonMale == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = rootView.findViewById(id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast requires a LinearLayout root.
      return new PopupGenderSelectBinding((LinearLayout) rootView, buttonCancle, buttonFemale,
          buttonMale, linearLayoutCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
