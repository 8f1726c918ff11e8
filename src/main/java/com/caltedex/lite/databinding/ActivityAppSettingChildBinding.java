/*
 * Exposes the activity_app_setting_child layout: ten SwitchButton toggles and one LinearLayout
 * found by id, plus the root ScrollView itself. inflate builds the tree and hands its root to
 * bind. bind checks each lookup in order and throws a NullPointerException naming the first
 * missing id, so a returned instance holds no nulls. The root must be a ScrollView, because bind
 * casts it both for scrollViewMain and for the root field.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityAppSettingChildBinding implements ViewBinding {
  /**
   * This is the same object as scrollViewMain; both come from casting the view passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchButton customSwitchButtonCenter;

  @NonNull
  public final SwitchButton customSwitchButtonEndpoint;

  @NonNull
  public final SwitchButton customSwitchButtonInsertion;

  @NonNull
  public final SwitchButton customSwitchButtonIntersection;

  @NonNull
  public final SwitchButton customSwitchButtonMidpoint;

  @NonNull
  public final SwitchButton customSwitchButtonNearest;

  @NonNull
  public final SwitchButton customSwitchButtonNode;

  @NonNull
  public final SwitchButton customSwitchButtonPerpendicular;

  @NonNull
  public final SwitchButton customSwitchButtonQuadrant;

  @NonNull
  public final SwitchButton customSwitchButtonTangent;

  /**
   * This field is not looked up by id. bind assigns the root itself, so changing this view changes
   * exactly what getRoot() returns.
   */
  @NonNull
  public final ScrollView scrollViewMain;

  @NonNull
  public final LinearLayout viewSettingShow;

  /**
   * The constructor is private, so every instance goes through bind's checks first.
   */
  private ActivityAppSettingChildBinding(@NonNull ScrollView rootView,
      @NonNull SwitchButton customSwitchButtonCenter,
      @NonNull SwitchButton customSwitchButtonEndpoint,
      @NonNull SwitchButton customSwitchButtonInsertion,
      @NonNull SwitchButton customSwitchButtonIntersection,
      @NonNull SwitchButton customSwitchButtonMidpoint,
      @NonNull SwitchButton customSwitchButtonNearest, @NonNull SwitchButton customSwitchButtonNode,
      @NonNull SwitchButton customSwitchButtonPerpendicular,
      @NonNull SwitchButton customSwitchButtonQuadrant,
      @NonNull SwitchButton customSwitchButtonTangent, @NonNull ScrollView scrollViewMain,
      @NonNull LinearLayout viewSettingShow) {
    this.rootView = rootView;
    this.customSwitchButtonCenter = customSwitchButtonCenter;
    this.customSwitchButtonEndpoint = customSwitchButtonEndpoint;
    this.customSwitchButtonInsertion = customSwitchButtonInsertion;
    this.customSwitchButtonIntersection = customSwitchButtonIntersection;
    this.customSwitchButtonMidpoint = customSwitchButtonMidpoint;
    this.customSwitchButtonNearest = customSwitchButtonNearest;
    this.customSwitchButtonNode = customSwitchButtonNode;
    this.customSwitchButtonPerpendicular = customSwitchButtonPerpendicular;
    this.customSwitchButtonQuadrant = customSwitchButtonQuadrant;
    this.customSwitchButtonTangent = customSwitchButtonTangent;
    this.scrollViewMain = scrollViewMain;
    this.viewSettingShow = viewSettingShow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's ScrollView root even
    // when a parent is given. That root is what bind needs for its casts.
    View root = inflater.inflate(R.layout.activity_app_setting_child, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If only customSwitchButtonTangent is absent, the nine earlier lookups succeed and id
      // equals R.id.customSwitchButtonTangent at the break. The error then names that id.
      id = R.id.customSwitchButtonCenter;
      SwitchButton customSwitchButtonCenter = rootView.findViewById(id);
      if (customSwitchButtonCenter == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonEndpoint;
      SwitchButton customSwitchButtonEndpoint = rootView.findViewById(id);
      if (customSwitchButtonEndpoint == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonInsertion;
      SwitchButton customSwitchButtonInsertion = rootView.findViewById(id);
      if (customSwitchButtonInsertion == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonIntersection;
      SwitchButton customSwitchButtonIntersection = rootView.findViewById(id);
      if (customSwitchButtonIntersection == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonMidpoint;
      SwitchButton customSwitchButtonMidpoint = rootView.findViewById(id);
      if (customSwitchButtonMidpoint == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonNearest;
      SwitchButton customSwitchButtonNearest = rootView.findViewById(id);
      if (customSwitchButtonNearest == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonNode;
      SwitchButton customSwitchButtonNode = rootView.findViewById(id);
      if (customSwitchButtonNode == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonPerpendicular;
      SwitchButton customSwitchButtonPerpendicular = rootView.findViewById(id);
      if (customSwitchButtonPerpendicular == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonQuadrant;
      SwitchButton customSwitchButtonQuadrant = rootView.findViewById(id);
      if (customSwitchButtonQuadrant == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonTangent;
      SwitchButton customSwitchButtonTangent = rootView.findViewById(id);
      if (customSwitchButtonTangent == null) {
        break missingId;
      }

      // No null check is done here. If the root is not a ScrollView, this cast throws
      // ClassCastException instead of the NullPointerException below. An id missing from the
      // layout for this view cannot stop binding.
      ScrollView scrollViewMain = (ScrollView) rootView;

      // This lookup runs after the root cast, so if viewSettingShow is absent, id holds
      // R.id.viewSettingShow when the block is left.
      id = R.id.viewSettingShow;
      LinearLayout viewSettingShow = rootView.findViewById(id);
      if (viewSettingShow == null) {
        break missingId;
      }

      // The root is passed twice, once as the root field and once as scrollViewMain.
      return new ActivityAppSettingChildBinding((ScrollView) rootView, customSwitchButtonCenter,
          customSwitchButtonEndpoint, customSwitchButtonInsertion, customSwitchButtonIntersection,
          customSwitchButtonMidpoint, customSwitchButtonNearest, customSwitchButtonNode,
          customSwitchButtonPerpendicular, customSwitchButtonQuadrant, customSwitchButtonTangent,
          scrollViewMain, viewSettingShow);
    }
    // The numeric id is converted to its resource name so the message shows which layout entry is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception keeps a half-bound instance from ever reaching callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
