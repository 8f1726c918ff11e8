/*
 * Wraps the single root view of the cadmain_padding_space_view layout, which has no child views to
 * look up, so bind accepts any non-null view of any type; the other bindings use it to wrap their
 * padding views.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/** @noinspection LombokGetterMayBeUsed, LombokSetterMayBeUsed */
public final class CadmainPaddingSpaceViewBinding implements ViewBinding {
  private final View rootView;

  private CadmainPaddingSpaceViewBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CadmainPaddingSpaceViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CadmainPaddingSpaceViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_padding_space_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CadmainPaddingSpaceViewBinding bind(View rootView) {
    // This null check is the only way bind can fail. There is no cast, so the view's class is
    // never checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CadmainPaddingSpaceViewBinding(rootView);
  }
}
