/*
 * Gives typed access to the activity_app_help_home layout, whose root is a LinearLayout. The
 * inflate methods create the tree and pass the root to bind. Bind looks up eight ids in a fixed
 * order. For the included error page under viewWebViewErrorShow, it stores a nested
 * PopupWebviewErrorPageBinding built from the found view instead of the view itself. A missing id
 * throws an exception that names the first one not found.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAppHelpHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewData;

  @NonNull
  public final Button buttonHelpLocal;

  @NonNull
  public final Button buttonHelpVideo;

  @NonNull
  public final LinearLayout linearLayoutDialog;

  @NonNull
  public final LinearLayout near1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout viewPopupWindowHandle;

  /**
   * This field holds a binding rather than a view, so the error page's children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final PopupWebviewErrorPageBinding viewWebViewErrorShow;

  private ActivityAppHelpHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppX5WebView appX5WebViewData, @NonNull Button buttonHelpLocal,
      @NonNull Button buttonHelpVideo, @NonNull LinearLayout linearLayoutDialog,
      @NonNull LinearLayout near1, @NonNull TextView textView,
      @NonNull RelativeLayout viewPopupWindowHandle,
      @NonNull PopupWebviewErrorPageBinding viewWebViewErrorShow) {
    this.rootView = rootView;
    this.appX5WebViewData = appX5WebViewData;
    this.buttonHelpLocal = buttonHelpLocal;
    this.buttonHelpVideo = buttonHelpVideo;
    this.linearLayoutDialog = linearLayoutDialog;
    this.near1 = near1;
    this.textView = textView;
    this.viewPopupWindowHandle = viewPopupWindowHandle;
    this.viewWebViewErrorShow = viewWebViewErrorShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppHelpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppHelpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so that layout params fit it; false defers attachment to the explicit
    // check below.
    View root = inflater.inflate(R.layout.activity_app_help_home, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate passes null with
    // false and skips this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppHelpHomeBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    // A break leaves this block with id set to the lookup that failed, and the code after the
    // block turns it into the error. The return at the end of the block is the only successful
    // exit.
    missingId: {
      id = R.id.appX5WebViewData;
      // findViewById searches the root and all its descendants; a view of a different class under
      // this id throws ClassCastException instead of the missing-view error.
      AppX5WebView appX5WebViewData = rootView.findViewById(id);
      if (appX5WebViewData == null) {
        break missingId;
      }

      id = R.id.buttonHelp_Local;
      Button buttonHelpLocal = rootView.findViewById(id);
      if (buttonHelpLocal == null) {
        break missingId;
      }

      id = R.id.buttonHelp_Video;
      Button buttonHelpVideo = rootView.findViewById(id);
      if (buttonHelpVideo == null) {
        break missingId;
      }

      id = R.id.linearLayoutDialog;
      LinearLayout linearLayoutDialog = rootView.findViewById(id);
      if (linearLayoutDialog == null) {
        break missingId;
      }

      id = R.id.near1;
      LinearLayout near1 = rootView.findViewById(id);
      if (near1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewPopupWindowHandle;
      RelativeLayout viewPopupWindowHandle = rootView.findViewById(id);
      if (viewPopupWindowHandle == null) {
        break missingId;
      }

      id = R.id.viewWebViewErrorShow;
      // This is fetched as a plain View because only the nested binding built from it is kept.
      View viewWebViewErrorShow = rootView.findViewById(id);
      if (viewWebViewErrorShow == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding. If that bind throws, the exception
      // propagates and no holder is built here.
      PopupWebviewErrorPageBinding binding_viewWebViewErrorShow = PopupWebviewErrorPageBinding.bind(viewWebViewErrorShow);

      // This is reached only when all eight lookups and the nested bind succeed; the root must be
      // a LinearLayout for the cast.
      return new ActivityAppHelpHomeBinding((LinearLayout) rootView, appX5WebViewData,
          buttonHelpLocal, buttonHelpVideo, linearLayoutDialog, near1, textView,
          viewPopupWindowHandle, binding_viewWebViewErrorShow);
    }
    // getResourceName gives the package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
