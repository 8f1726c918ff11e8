/*
 * Inflates the dialog_custom_cad_ad layout and binds six children, including an AppX5WebView and
 * an RCView_FrameLayout from com.stone.app packages alongside buttons and an ImageView. Both
 * inflate overloads hand the tree to bind. bind looks up each child by ID in order, starting with
 * the web view, and builds the binding only if all six are found; otherwise it throws, naming the
 * first missing ID. Because the root is cast to LinearLayout, the layout must keep that root type.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.widget.RCView_FrameLayout;

public final class DialogCustomCadAdBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout, and the only view returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID and stored as-is; this class does not configure the web view.
   */
  @NonNull
  public final AppX5WebView appX5WebViewDrawingAD;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogExit;

  /**
   * Bound from R.id.buttonDrawingAD_Cancel; the field name drops the underscore.
   */
  @NonNull
  public final Button buttonDrawingADCancel;

  @NonNull
  public final ImageView imageViewDrawingAD;

  @NonNull
  public final RCView_FrameLayout viewDrawingAD;

  private DialogCustomCadAdBinding(@NonNull LinearLayout rootView,
      @NonNull AppX5WebView appX5WebViewDrawingAD, @NonNull Button buttonDialogCancel,
      @NonNull Button buttonDialogExit, @NonNull Button buttonDrawingADCancel,
      @NonNull ImageView imageViewDrawingAD, @NonNull RCView_FrameLayout viewDrawingAD) {
    this.rootView = rootView;
    this.appX5WebViewDrawingAD = appX5WebViewDrawingAD;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogExit = buttonDialogExit;
    this.buttonDrawingADCancel = buttonDrawingADCancel;
    this.imageViewDrawingAD = imageViewDrawingAD;
    this.viewDrawingAD = viewDrawingAD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomCadAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomCadAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root receives layout params, while attaching is left to the
    // branch below. That branch needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_custom_cad_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomCadAdBinding bind(@NonNull View rootView) {
    // id is rewritten before every lookup, so it names the missing view when control breaks out of
    // the labeled block.
    int id;
    missingId: {
      id = R.id.appX5WebViewDrawingAD;
      // Generic findViewById casts to the assigned type. A view of another class under this ID
      // throws ClassCastException instead of returning null.
      AppX5WebView appX5WebViewDrawingAD = rootView.findViewById(id);
      if (appX5WebViewDrawingAD == null) {
        break missingId;
      }

      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = rootView.findViewById(id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogExit;
      Button buttonDialogExit = rootView.findViewById(id);
      if (buttonDialogExit == null) {
        break missingId;
      }

      // The resource ID keeps its underscore, so this lookup must change if the layout ID is
      // renamed.
      id = R.id.buttonDrawingAD_Cancel;
      Button buttonDrawingADCancel = rootView.findViewById(id);
      if (buttonDrawingADCancel == null) {
        break missingId;
      }

      id = R.id.imageViewDrawingAD;
      ImageView imageViewDrawingAD = rootView.findViewById(id);
      if (imageViewDrawingAD == null) {
        break missingId;
      }

      id = R.id.viewDrawingAD;
      // The custom frame layout is looked up like any child. Its absence triggers the same
      // exception path as the plain widgets.
      RCView_FrameLayout viewDrawingAD = rootView.findViewById(id);
      if (viewDrawingAD == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a wrong root type fails
      // here.
      return new DialogCustomCadAdBinding((LinearLayout) rootView, appX5WebViewDrawingAD,
          buttonDialogCancel, buttonDialogExit, buttonDrawingADCancel, imageViewDrawingAD,
          viewDrawingAD);
    }
    // If the web view and a button are both missing, only id/appX5WebViewDrawingAD is reported,
    // since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
