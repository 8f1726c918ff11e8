/*
 * Wraps the root of the activity_main_fragment_tabdrive layout in a binding that exposes only that
 * root. Both inflate overloads pass the inflated view to bind, which rejects null and casts the
 * root to LinearLayout.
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

public final class ActivityMainFragmentTabdriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMainFragmentTabdriveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTabdriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabdriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so bind gets the root, not the parent. addView then
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_fragment_tabdrive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabdriveBinding bind(@NonNull View rootView) {
    // A null cast would pass silently, so this check stops the binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainFragmentTabdriveBinding((LinearLayout) rootView);
  }
}
