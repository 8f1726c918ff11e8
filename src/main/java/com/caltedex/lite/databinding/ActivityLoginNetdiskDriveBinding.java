/*
 * Wraps the netdisk login screen under a LinearLayout root: a web view of type AppX5WebView, four
 * buttons, a text view for an access token and a bar container. Callers get an instance by
 * inflating the layout or by binding an existing tree. bind resolves the seven views by id and
 * constructs the binding only after each one is found. No method changes the fields after
 * construction, so the binding works as a fixed index into the view tree.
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
import com.stone.app.ui.view.AppX5WebView;

/**
 * {@link ViewBinding} for layout {@code activity_login_netdisk_drive}.
 */
public final class ActivityLoginNetdiskDriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the custom AppX5WebView type, so the matching view in the layout must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppX5WebView appX5WebViewNetdisk;

  @NonNull
  public final Button buttonFileList;

  @NonNull
  public final Button buttonFileUpdate;

  @NonNull
  public final Button buttonFileUpload;

  @NonNull
  public final Button buttonRefreshToken;

  @NonNull
  public final TextView textViewAccessToken;

  @NonNull
  public final LinearLayout viewTestBar;

  private ActivityLoginNetdiskDriveBinding(@NonNull LinearLayout rootView,
      @NonNull AppX5WebView appX5WebViewNetdisk, @NonNull Button buttonFileList,
      @NonNull Button buttonFileUpdate, @NonNull Button buttonFileUpload,
      @NonNull Button buttonRefreshToken, @NonNull TextView textViewAccessToken,
      @NonNull LinearLayout viewTestBar) {
    this.rootView = rootView;
    this.appX5WebViewNetdisk = appX5WebViewNetdisk;
    this.buttonFileList = buttonFileList;
    this.buttonFileUpdate = buttonFileUpdate;
    this.buttonFileUpload = buttonFileUpload;
    this.buttonRefreshToken = buttonRefreshToken;
    this.textViewAccessToken = textViewAccessToken;
    this.viewTestBar = viewTestBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNetdiskDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNetdiskDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attachToParent is true, which
    // keeps the addView call below as the single place where the root joins the parent.
    View root = inflater.inflate(R.layout.activity_login_netdisk_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNetdiskDriveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label marks the failure path: any break leaves the block with id holding the missing
    // view's id, while success leaves through the return inside it.
    missingId: {
      id = R.id.appX5WebViewNetdisk;
      AppX5WebView appX5WebViewNetdisk = rootView.findViewById(id);
      if (appX5WebViewNetdisk == null) {
        break missingId;
      }

      id = R.id.buttonFileList;
      Button buttonFileList = rootView.findViewById(id);
      if (buttonFileList == null) {
        break missingId;
      }

      id = R.id.buttonFileUpdate;
      Button buttonFileUpdate = rootView.findViewById(id);
      if (buttonFileUpdate == null) {
        break missingId;
      }

      id = R.id.buttonFileUpload;
      Button buttonFileUpload = rootView.findViewById(id);
      if (buttonFileUpload == null) {
        break missingId;
      }

      id = R.id.buttonRefreshToken;
      Button buttonRefreshToken = rootView.findViewById(id);
      if (buttonRefreshToken == null) {
        break missingId;
      }

      id = R.id.textViewAccessToken;
      TextView textViewAccessToken = rootView.findViewById(id);
      if (textViewAccessToken == null) {
        break missingId;
      }

      id = R.id.viewTestBar;
      LinearLayout viewTestBar = rootView.findViewById(id);
      if (viewTestBar == null) {
        break missingId;
      }

      // All seven lookups passed, and the root is cast to LinearLayout to match the field type; a
      // root of another class throws ClassCastException instead.
      return new ActivityLoginNetdiskDriveBinding((LinearLayout) rootView, appX5WebViewNetdisk,
          buttonFileList, buttonFileUpdate, buttonFileUpload, buttonRefreshToken,
          textViewAccessToken, viewTestBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
