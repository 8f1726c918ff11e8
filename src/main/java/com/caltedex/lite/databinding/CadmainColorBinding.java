/*
 * Binds the cadmain_color layout, whose root is a HorizontalScrollView, to typed final fields so
 * callers do not have to look up views themselves. Both inflate overloads inflate that layout and
 * pass the root to bind. bind looks up eight buttons and two padding views by id in a fixed order,
 * and wraps each padding view in a CadmainPaddingSpaceViewBinding. It builds an instance only
 * after every lookup has succeeded, so a returned binding has every field set. A missing view
 * makes bind throw a NullPointerException that names the view's resource.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainColorBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind fills it by casting the view it receives.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonColorBlack;

  /**
   * Holds the binding that bind builds over the view with id buttonColor_black_padding, not that
   * view itself.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonColorBlackPadding;

  @NonNull
  public final Button buttonColorBlue;

  @NonNull
  public final Button buttonColorCyan;

  @NonNull
  public final Button buttonColorGreen;

  @NonNull
  public final Button buttonColorPurple;

  @NonNull
  public final Button buttonColorRed;

  @NonNull
  public final Button buttonColorWhite;

  /**
   * Like the black padding field, this holds a binding over the buttonColor_white_padding view
   * rather than the raw view.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonColorWhitePadding;

  @NonNull
  public final Button buttonColorYellow;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private CadmainColorBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonColorBlack, @NonNull CadmainPaddingSpaceViewBinding buttonColorBlackPadding,
      @NonNull Button buttonColorBlue, @NonNull Button buttonColorCyan,
      @NonNull Button buttonColorGreen, @NonNull Button buttonColorPurple,
      @NonNull Button buttonColorRed, @NonNull Button buttonColorWhite,
      @NonNull CadmainPaddingSpaceViewBinding buttonColorWhitePadding,
      @NonNull Button buttonColorYellow) {
    this.rootView = rootView;
    this.buttonColorBlack = buttonColorBlack;
    this.buttonColorBlackPadding = buttonColorBlackPadding;
    this.buttonColorBlue = buttonColorBlue;
    this.buttonColorCyan = buttonColorCyan;
    this.buttonColorGreen = buttonColorGreen;
    this.buttonColorPurple = buttonColorPurple;
    this.buttonColorRed = buttonColorRed;
    this.buttonColorWhite = buttonColorWhite;
    this.buttonColorWhitePadding = buttonColorWhitePadding;
    this.buttonColorYellow = buttonColorYellow;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by hand below. Passing parent
    // still lets it build layout params for the root. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.cadmain_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if bind throws, the root may already have been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static CadmainColorBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    // Labeled block: a break skips the return at its end and falls through to the throw below.
    missingId: {
      id = R.id.buttonColor_black;
      // findViewById searches rootView and all its descendants, so the button may sit anywhere in
      // the inflated tree.
      Button buttonColorBlack = rootView.findViewById(id);
      if (buttonColorBlack == null) {
        break missingId;
      }

      id = R.id.buttonColor_black_padding;
      View buttonColorBlackPadding = rootView.findViewById(id);
      if (buttonColorBlackPadding == null) {
        break missingId;
      }
      // Wrapped right after its null check; anything CadmainPaddingSpaceViewBinding.bind throws
      // passes straight out of this method.
      CadmainPaddingSpaceViewBinding binding_buttonColorBlackPadding = CadmainPaddingSpaceViewBinding.bind(buttonColorBlackPadding);

      id = R.id.buttonColor_blue;
      Button buttonColorBlue = rootView.findViewById(id);
      if (buttonColorBlue == null) {
        break missingId;
      }

      id = R.id.buttonColor_cyan;
      Button buttonColorCyan = rootView.findViewById(id);
      if (buttonColorCyan == null) {
        break missingId;
      }

      id = R.id.buttonColor_green;
      Button buttonColorGreen = rootView.findViewById(id);
      if (buttonColorGreen == null) {
        break missingId;
      }

      id = R.id.buttonColor_purple;
      Button buttonColorPurple = rootView.findViewById(id);
      if (buttonColorPurple == null) {
        break missingId;
      }

      id = R.id.buttonColor_red;
      Button buttonColorRed = rootView.findViewById(id);
      if (buttonColorRed == null) {
        break missingId;
      }

      id = R.id.buttonColor_white;
      Button buttonColorWhite = rootView.findViewById(id);
      if (buttonColorWhite == null) {
        break missingId;
      }

      id = R.id.buttonColor_white_padding;
      View buttonColorWhitePadding = rootView.findViewById(id);
      if (buttonColorWhitePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonColorWhitePadding = CadmainPaddingSpaceViewBinding.bind(buttonColorWhitePadding);

      id = R.id.buttonColor_yellow;
      Button buttonColorYellow = rootView.findViewById(id);
      if (buttonColorYellow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a HorizontalScrollView, even when
      // every id was found.
      return new CadmainColorBinding((HorizontalScrollView) rootView, buttonColorBlack,
          binding_buttonColorBlackPadding, buttonColorBlue, buttonColorCyan, buttonColorGreen,
          buttonColorPurple, buttonColorRed, buttonColorWhite, binding_buttonColorWhitePadding,
          buttonColorYellow);
    }
    // getResourceName yields a full name of the form package:id/entry. For example, if both blue
    // and cyan are missing, only buttonColor_blue is named, because lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
