/*
 * Binds the activity_webview layout, whose root is a RelativeLayout. The binding holds a web view,
 * a video container, a dialog layout, a text view, and the root again as viewPopupWindowHandle.
 * The inflate overloads create the root and hand it to bind. bind runs four lookups in order,
 * throws naming the first id it cannot find, and otherwise builds the binding.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the AppX5WebView type, so the layout must declare that class at this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppX5WebView appX5WebViewData;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final LinearLayout linearLayoutDialog;

  @NonNull
  public final TextView textView;

  /**
   * The same object as the root. bind sets it from a cast and never from a lookup.
   */
  @NonNull
  public final RelativeLayout viewPopupWindowHandle;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppX5WebView appX5WebViewData, @NonNull FrameLayout flVideoContainer,
      @NonNull LinearLayout linearLayoutDialog, @NonNull TextView textView,
      @NonNull RelativeLayout viewPopupWindowHandle) {
    this.rootView = rootView;
    this.appX5WebViewData = appX5WebViewData;
    this.flVideoContainer = flVideoContainer;
    this.linearLayoutDialog = linearLayoutDialog;
    this.textView = textView;
    this.viewPopupWindowHandle = viewPopupWindowHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the root, not the parent, is returned and bound. Any attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the exception can name it.
    int id;
    missingId: {
      // id is updated before each lookup. Example: if the web view and flVideoContainer are found
      // but linearLayoutDialog is not, the block is left with id equal to R.id.linearLayoutDialog,
      // and textView is never looked up.
      id = R.id.appX5WebViewData;
      AppX5WebView appX5WebViewData = rootView.findViewById(id);
      if (appX5WebViewData == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.linearLayoutDialog;
      LinearLayout linearLayoutDialog = rootView.findViewById(id);
      if (linearLayoutDialog == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Set only after all four lookups pass. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout viewPopupWindowHandle = (RelativeLayout) rootView;

      return new ActivityWebviewBinding((RelativeLayout) rootView, appX5WebViewData, flVideoContainer, linearLayoutDialog, textView, viewPopupWindowHandle);
    }
    // Converts the failed id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
