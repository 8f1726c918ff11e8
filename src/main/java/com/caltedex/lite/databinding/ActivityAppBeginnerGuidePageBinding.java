/*
 * Wraps the activity_app_beginner_guide_page layout, whose root is itself the single bound view,
 * an ImageView, so no child lookup is made.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityAppBeginnerGuidePageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageViewGuide;

  private ActivityAppBeginnerGuidePageBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageViewGuide) {
    this.rootView = rootView;
    this.imageViewGuide = imageViewGuide;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBeginnerGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBeginnerGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_beginner_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBeginnerGuidePageBinding bind(@NonNull View rootView) {
    // With no child lookup to surface a problem, this explicit check is the only guard; a null
    // root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imageViewGuide and rootView are the same object. A root of any class other than ImageView
    // throws ClassCastException here.
    ImageView imageViewGuide = (ImageView) rootView;

    return new ActivityAppBeginnerGuidePageBinding((ImageView) rootView, imageViewGuide);
  }
}
