/*
 * Binds the popup_webview_share layout: a LinearLayout root, the ivTriangle ImageView and the
 * viewShareContent LinearLayout nested inside it. Callers either inflate through the overloads or
 * hand an existing root to bind. Either way, bind looks up both children by ID and throws before
 * construction if one is absent.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupWebviewShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout viewShareContent;

  private PopupWebviewShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTriangle,
      @NonNull LinearLayout viewShareContent) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.viewShareContent = viewShareContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWebviewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWebviewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps bind working on the new
    // root rather than on the parent. The parent is still needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_webview_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWebviewShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing: here iv_triangle
      // is checked before viewShareContent.
      id = R.id.iv_triangle;
      ImageView ivTriangle = rootView.findViewById(id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.viewShareContent;
      LinearLayout viewShareContent = rootView.findViewById(id);
      if (viewShareContent == null) {
        break missingId;
      }

      return new PopupWebviewShareBinding((LinearLayout) rootView, ivTriangle, viewShareContent);
    }
    // If iv_triangle is found but viewShareContent is not, id holds R.id.viewShareContent at this
    // point, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
