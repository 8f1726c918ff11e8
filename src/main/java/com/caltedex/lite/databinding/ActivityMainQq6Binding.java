/*
 * Binds the activity_main_qq6 layout, whose root is a DragLayout holding a header, a fragment
 * container and a footer. bind casts the root to DragLayout before any lookup, so a root of
 * another class fails first, with ClassCastException. It then finds the footer, container and
 * header in that order, handing the footer to its own binding class. It throws on the first absent
 * view.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.special.ResideMenu6.x.DragLayout;

public final class ActivityMainQq6Binding implements ViewBinding {
  @NonNull
  private final DragLayout rootView;

  /**
   * This field is the same object as rootView, because bind passes the one root view for both.
   */
  @NonNull
  public final DragLayout dragLayoutMenus;

  /**
   * The footer is held as a nested binding rather than a raw view, so its children are reached
   * through this object.
   */
  @NonNull
  public final ActivityBaseFooterViewBinding mainFooterView;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final LinearLayout mainHeaderView;

  private ActivityMainQq6Binding(@NonNull DragLayout rootView,
      @NonNull DragLayout dragLayoutMenus, @NonNull ActivityBaseFooterViewBinding mainFooterView,
      @NonNull FrameLayout mainFragment, @NonNull LinearLayout mainHeaderView) {
    this.rootView = rootView;
    this.dragLayoutMenus = dragLayoutMenus;
    this.mainFooterView = mainFooterView;
    this.mainFragment = mainFragment;
    this.mainHeaderView = mainHeaderView;
  }

  @Override
  @NonNull
  public DragLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainQq6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainQq6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_qq6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainQq6Binding bind(@NonNull View rootView) {
    // The root view itself is the drag layout
    DragLayout dragLayoutMenus = (DragLayout) rootView;

    int id;
    missingId: {
      id = R.id.main_footer_view;
      // The footer is fetched as a plain View because it is passed to
      // ActivityBaseFooterViewBinding.bind instead of being cast here.
      View mainFooterView = rootView.findViewById(id);
      if (mainFooterView == null) {
        break missingId;
      }
      // Checking the footer's own children is left to ActivityBaseFooterViewBinding.bind, and this
      // happens before the container and header are looked up.
      ActivityBaseFooterViewBinding binding_mainFooterView = ActivityBaseFooterViewBinding.bind(mainFooterView);

      id = R.id.main_fragment;
      FrameLayout mainFragment = (FrameLayout) rootView.findViewById(id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.main_header_view;
      LinearLayout mainHeaderView = (LinearLayout) rootView.findViewById(id);
      if (mainHeaderView == null) {
        break missingId;
      }

      // The root cast here yields the same instance already held in dragLayoutMenus.
      return new ActivityMainQq6Binding((DragLayout) rootView, dragLayoutMenus,
          binding_mainFooterView, mainFragment, mainHeaderView);
    }
    // id still holds the ID that failed, such as R.id.main_fragment if the container is absent,
    // and is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
