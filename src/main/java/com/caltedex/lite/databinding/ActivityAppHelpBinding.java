/*
 * Gives typed access to the activity_app_help layout, whose root is a LinearLayout, through two
 * child views: an AppX5WebView and a LinearLayout. The inflate methods create the tree and pass it
 * to bind. Bind finds both children by id, or throws naming the first one missing.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAppHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewHelp;

  @NonNull
  public final LinearLayout near1;

  private ActivityAppHelpBinding(@NonNull LinearLayout rootView,
      @NonNull AppX5WebView appX5WebViewHelp, @NonNull LinearLayout near1) {
    this.rootView = rootView;
    this.appX5WebViewHelp = appX5WebViewHelp;
    this.near1 = near1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params; false leaves the view
    // unattached until the check below.
    View root = inflater.inflate(R.layout.activity_app_help, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppHelpBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    // The web view is looked up before near1, so when both are missing the error names the web
    // view's id.
    missingId: {
      id = R.id.appX5WebViewHelp;
      AppX5WebView appX5WebViewHelp = rootView.findViewById(id);
      if (appX5WebViewHelp == null) {
        break missingId;
      }

      id = R.id.near1;
      LinearLayout near1 = rootView.findViewById(id);
      if (near1 == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the root must be a LinearLayout or the cast throws.
      return new ActivityAppHelpBinding((LinearLayout) rootView, appX5WebViewHelp, near1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
