/*
 * Exposes the activity_app_splash layout: a FrameLayout root and eleven children found by id.
 * These are an AppX5WebView, a button, two RelativeLayouts, four ImageViews and three TextViews.
 * inflate builds the tree and passes its root to bind, which checks each child in a fixed order.
 * The first missing child ends binding with a NullPointerException naming its id, so only complete
 * bindings are returned.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAppSplashBinding implements ViewBinding {
  /**
   * bind casts the received root to FrameLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field type is com.stone.app.ui.view.AppX5WebView. The view declared under this id must be
   * of that class, or the unchecked assignment from findViewById fails.
   */
  @NonNull
  public final AppX5WebView appX5WebViewAD;

  @NonNull
  public final Button buttonADSkip;

  /**
   * The field is typed as RelativeLayout, and that type is what the layout must declare under this
   * id. Code using the field can rely only on RelativeLayout behaviour.
   */
  @NonNull
  public final RelativeLayout frameLayoutAD;

  @NonNull
  public final ImageView imageViewAdLogo;

  @NonNull
  public final ImageView imageViewWelcome;

  @NonNull
  public final ImageView imageViewWelcomeAD;

  @NonNull
  public final ImageView imageViewWelcomeLogo;

  @NonNull
  public final TextView textViewAppCopyRight;

  @NonNull
  public final TextView textViewAppName;

  @NonNull
  public final TextView textViewAppTips;

  @NonNull
  public final RelativeLayout viewADOperation;

  /**
   * The constructor is private; bind is the only caller and passes only checked, non-null views.
   */
  private ActivityAppSplashBinding(@NonNull FrameLayout rootView,
      @NonNull AppX5WebView appX5WebViewAD, @NonNull Button buttonADSkip,
      @NonNull RelativeLayout frameLayoutAD, @NonNull ImageView imageViewAdLogo,
      @NonNull ImageView imageViewWelcome, @NonNull ImageView imageViewWelcomeAD,
      @NonNull ImageView imageViewWelcomeLogo, @NonNull TextView textViewAppCopyRight,
      @NonNull TextView textViewAppName, @NonNull TextView textViewAppTips,
      @NonNull RelativeLayout viewADOperation) {
    this.rootView = rootView;
    this.appX5WebViewAD = appX5WebViewAD;
    this.buttonADSkip = buttonADSkip;
    this.frameLayoutAD = frameLayoutAD;
    this.imageViewAdLogo = imageViewAdLogo;
    this.imageViewWelcome = imageViewWelcome;
    this.imageViewWelcomeAD = imageViewWelcomeAD;
    this.imageViewWelcomeLogo = imageViewWelcomeLogo;
    this.textViewAppCopyRight = textViewAppCopyRight;
    this.textViewAppName = textViewAppName;
    this.textViewAppTips = textViewAppTips;
    this.viewADOperation = viewADOperation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated unattached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind, while still
    // letting a non-null parent shape the root's layout params.
    View root = inflater.inflate(R.layout.activity_app_splash, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appX5WebViewAD;
      AppX5WebView appX5WebViewAD = rootView.findViewById(id);
      if (appX5WebViewAD == null) {
        break missingId;
      }

      // The resource id name differs from the field name. R.id.buttonAD_Skip fills buttonADSkip,
      // so search the layout for buttonAD_Skip.
      id = R.id.buttonAD_Skip;
      Button buttonADSkip = rootView.findViewById(id);
      if (buttonADSkip == null) {
        break missingId;
      }

      id = R.id.frameLayoutAD;
      RelativeLayout frameLayoutAD = rootView.findViewById(id);
      if (frameLayoutAD == null) {
        break missingId;
      }

      id = R.id.imageViewAdLogo;
      ImageView imageViewAdLogo = rootView.findViewById(id);
      if (imageViewAdLogo == null) {
        break missingId;
      }

      id = R.id.imageViewWelcome;
      ImageView imageViewWelcome = rootView.findViewById(id);
      if (imageViewWelcome == null) {
        break missingId;
      }

      id = R.id.imageViewWelcomeAD;
      ImageView imageViewWelcomeAD = rootView.findViewById(id);
      if (imageViewWelcomeAD == null) {
        break missingId;
      }

      id = R.id.imageViewWelcomeLogo;
      ImageView imageViewWelcomeLogo = rootView.findViewById(id);
      if (imageViewWelcomeLogo == null) {
        break missingId;
      }

      id = R.id.textViewAppCopyRight;
      TextView textViewAppCopyRight = rootView.findViewById(id);
      if (textViewAppCopyRight == null) {
        break missingId;
      }

      id = R.id.textViewAppName;
      TextView textViewAppName = rootView.findViewById(id);
      if (textViewAppName == null) {
        break missingId;
      }

      id = R.id.textViewAppTips;
      TextView textViewAppTips = rootView.findViewById(id);
      if (textViewAppTips == null) {
        break missingId;
      }

      // Likewise, R.id.viewAD_Operation fills the field viewADOperation.
      id = R.id.viewAD_Operation;
      RelativeLayout viewADOperation = rootView.findViewById(id);
      if (viewADOperation == null) {
        break missingId;
      }

      return new ActivityAppSplashBinding((FrameLayout) rootView, appX5WebViewAD, buttonADSkip,
          frameLayoutAD, imageViewAdLogo, imageViewWelcome, imageViewWelcomeAD, imageViewWelcomeLogo,
          textViewAppCopyRight, textViewAppName, textViewAppTips, viewADOperation);
    }
    // If the skip button were the first missing view, the name returned here would end in
    // id/buttonAD_Skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
