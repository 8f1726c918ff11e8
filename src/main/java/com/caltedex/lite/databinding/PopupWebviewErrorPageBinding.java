/*
 * Turns the popup_webview_error_page layout into typed references: its LinearLayout root, the
 * error icon ImageView and the tips TextView. The inflate overloads create the view tree and pass
 * the root to bind. bind resolves both children before the private constructor runs, so a built
 * binding never holds a null field.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupWebviewErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewErrorIcon;

  @NonNull
  public final TextView textViewErrorTips;

  private PopupWebviewErrorPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewErrorIcon, @NonNull TextView textViewErrorTips) {
    this.rootView = rootView;
    this.imageViewErrorIcon = imageViewErrorIcon;
    this.textViewErrorTips = textViewErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWebviewErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWebviewErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that addView below does the attaching; the parent only shapes the
    // root's layout params. Passing true for attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_webview_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWebviewErrorPageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried, so
    // the code after it can name that view. Reaching the return means both lookups succeeded.
    missingId: {
      id = R.id.imageViewErrorIcon;
      ImageView imageViewErrorIcon = rootView.findViewById(id);
      if (imageViewErrorIcon == null) {
        break missingId;
      }

      id = R.id.textViewErrorTips;
      TextView textViewErrorTips = rootView.findViewById(id);
      if (textViewErrorTips == null) {
        break missingId;
      }

      return new PopupWebviewErrorPageBinding((LinearLayout) rootView, imageViewErrorIcon,
          textViewErrorTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
