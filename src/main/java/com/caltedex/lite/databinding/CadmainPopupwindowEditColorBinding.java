/*
 * Binds the edit-color popup layout: a LinearLayout root holding eight ImageButtons and one
 * ImageView, each kept as a public final field. Callers get an instance through inflate, which
 * inflates the layout and passes the root to bind, or by calling bind on a root that is already
 * inflated. bind resolves the nine children in a fixed order, and the private constructor runs
 * only after all of them are found, so every field of a returned binding is non-null.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainPopupwindowEditColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonColorBlack;

  @NonNull
  public final ImageButton buttonColorBlue;

  @NonNull
  public final ImageButton buttonColorCyan;

  @NonNull
  public final ImageButton buttonColorGreen;

  @NonNull
  public final ImageButton buttonColorPurple;

  @NonNull
  public final ImageButton buttonColorRed;

  @NonNull
  public final ImageButton buttonColorWhite;

  @NonNull
  public final ImageButton buttonColorYellow;

  @NonNull
  public final ImageView ivTriangle;

  /**
   * Only bind calls this constructor. It stores the views exactly as given and performs no checks
   * of its own.
   */
  private CadmainPopupwindowEditColorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonColorBlack, @NonNull ImageButton buttonColorBlue,
      @NonNull ImageButton buttonColorCyan, @NonNull ImageButton buttonColorGreen,
      @NonNull ImageButton buttonColorPurple, @NonNull ImageButton buttonColorRed,
      @NonNull ImageButton buttonColorWhite, @NonNull ImageButton buttonColorYellow,
      @NonNull ImageView ivTriangle) {
    this.rootView = rootView;
    this.buttonColorBlack = buttonColorBlack;
    this.buttonColorBlue = buttonColorBlue;
    this.buttonColorCyan = buttonColorCyan;
    this.buttonColorGreen = buttonColorGreen;
    this.buttonColorPurple = buttonColorPurple;
    this.buttonColorRed = buttonColorRed;
    this.buttonColorWhite = buttonColorWhite;
    this.buttonColorYellow = buttonColorYellow;
    this.ivTriangle = ivTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowEditColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false. The caller must
    // place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowEditColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With a non-null parent it only lends layout params,
    // and the addView below does the attaching. Passing true for attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_edit_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowEditColorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first null. If both buttonColor_black and iv_triangle
    // were absent, the message would name only buttonColor_black, because id still holds that
    // value when the block is left.
    missingId: {
      id = R.id.buttonColor_black;
      // findViewById searches the whole subtree under rootView, so a matching view can sit at any
      // depth. A view of a different type with this ID makes the cast throw ClassCastException
      // instead of breaking out.
      ImageButton buttonColorBlack = (ImageButton) rootView.findViewById(id);
      if (buttonColorBlack == null) {
        break missingId;
      }

      id = R.id.buttonColor_blue;
      ImageButton buttonColorBlue = (ImageButton) rootView.findViewById(id);
      if (buttonColorBlue == null) {
        break missingId;
      }

      id = R.id.buttonColor_cyan;
      ImageButton buttonColorCyan = (ImageButton) rootView.findViewById(id);
      if (buttonColorCyan == null) {
        break missingId;
      }

      id = R.id.buttonColor_green;
      ImageButton buttonColorGreen = (ImageButton) rootView.findViewById(id);
      if (buttonColorGreen == null) {
        break missingId;
      }

      id = R.id.buttonColor_purple;
      ImageButton buttonColorPurple = (ImageButton) rootView.findViewById(id);
      if (buttonColorPurple == null) {
        break missingId;
      }

      id = R.id.buttonColor_red;
      ImageButton buttonColorRed = (ImageButton) rootView.findViewById(id);
      if (buttonColorRed == null) {
        break missingId;
      }

      id = R.id.buttonColor_white;
      ImageButton buttonColorWhite = (ImageButton) rootView.findViewById(id);
      if (buttonColorWhite == null) {
        break missingId;
      }

      id = R.id.buttonColor_yellow;
      ImageButton buttonColorYellow = (ImageButton) rootView.findViewById(id);
      if (buttonColorYellow == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = (ImageView) rootView.findViewById(id);
      if (ivTriangle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException here even when all nine children were found.
      return new CadmainPopupwindowEditColorBinding((LinearLayout) rootView, buttonColorBlack,
          buttonColorBlue, buttonColorCyan, buttonColorGreen, buttonColorPurple, buttonColorRed,
          buttonColorWhite, buttonColorYellow, ivTriangle);
    }
    // getResourceName resolves the numeric ID to its full resource name for the message. The
    // exception type is NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
