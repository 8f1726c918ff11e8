/*
 * Wraps the root of the activity_main_fragment_tabbaidu layout in a binding with no child fields.
 * Both inflate overloads end in bind, which only checks the root for null and casts it.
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

public final class ActivityMainFragmentTabbaiduBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMainFragmentTabbaiduBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTabbaiduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabbaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand so that bind receives the inflated root, not the parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_main_fragment_tabbaidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabbaiduBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this explicit check keeps a binding from ever holding a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainFragmentTabbaiduBinding((LinearLayout) rootView);
  }
}
