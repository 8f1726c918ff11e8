/*
 * Binds a vertical line layout whose only part is its root view. The inflate methods create the
 * view from R.layout.view_line_vertical and hand it to bind. bind stores the view as it is and
 * does not check its type.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * 垂直线
 */
public final class ViewLineVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewLineVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLineVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLineVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_line_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLineVerticalBinding bind(@NonNull View rootView) {
    // Since no child views are required, a null root is the only input that bind rejects, and it
    // throws a NullPointerException labelled "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view is accepted; no cast is applied, so this bind cannot throw
    // ClassCastException.
    return new ViewLineVerticalBinding(rootView);
  }
}
