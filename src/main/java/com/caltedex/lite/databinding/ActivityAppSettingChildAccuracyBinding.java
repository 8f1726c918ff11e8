/*
 * Exposes the 24 child views of the activity_app_setting_child_accuracy layout as public final
 * fields, so callers never call findViewById themselves. Either inflate overload builds the view
 * tree from the layout resource and passes its root to bind. bind looks up every child by id in a
 * fixed order and only then calls the private constructor. If any lookup fails it throws a
 * NullPointerException naming that id, so every instance it returns holds only non-null
 * references.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Every field is final and set once in the constructor, so an instance keeps the same view
 * references for its whole life.
 */
public final class ActivityAppSettingChildAccuracyBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the view it receives to FrameLayout, so the layout's
   * outermost element must be a FrameLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  /**
   * The toggle comes from the com.kyleduo.switchbutton library. The layout must declare a view of
   * this class under this id, because the result of findViewById is assigned to this type without
   * a check.
   */
  @NonNull
  public final SwitchButton customSwitchButtonAngleClockwise;

  @NonNull
  public final ListView listViewDataShow;

  /**
   * This ScrollView is found by id as a descendant of the root, so it is a different view from
   * getRoot(), which is a FrameLayout.
   */
  @NonNull
  public final ScrollView scrollViewMain;

  @NonNull
  public final TextView textViewAngleAccuracy;

  @NonNull
  public final TextView textViewAngleStandard;

  @NonNull
  public final TextView textViewAngleType;

  @NonNull
  public final TextView textViewDemoAngle;

  @NonNull
  public final TextView textViewDemoDirection;

  @NonNull
  public final TextView textViewDemoX;

  @NonNull
  public final TextView textViewDemoY;

  @NonNull
  public final TextView textViewInsertUnits;

  @NonNull
  public final TextView textViewLengthAccuracy;

  @NonNull
  public final TextView textViewLengthType;

  @NonNull
  public final TextView textViewTitleShow;

  /**
   * This is the first of eight LinearLayout containers. bind requires each of them to exist just
   * like the text and button views.
   */
  @NonNull
  public final LinearLayout viewAngleAccuracy;

  @NonNull
  public final LinearLayout viewAngleStandard;

  @NonNull
  public final LinearLayout viewAngleType;

  @NonNull
  public final LinearLayout viewInsertUnits;

  @NonNull
  public final LinearLayout viewLengthAccuracy;

  @NonNull
  public final LinearLayout viewLengthType;

  @NonNull
  public final LinearLayout viewSettingShow;

  @NonNull
  public final LinearLayout viewShowAngleSelectView;

  /**
   * The constructor is private, so instances come only from bind, after all 24 lookups have passed
   * their null checks.
   */
  private ActivityAppSettingChildAccuracyBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull SwitchButton customSwitchButtonAngleClockwise, @NonNull ListView listViewDataShow,
      @NonNull ScrollView scrollViewMain, @NonNull TextView textViewAngleAccuracy,
      @NonNull TextView textViewAngleStandard, @NonNull TextView textViewAngleType,
      @NonNull TextView textViewDemoAngle, @NonNull TextView textViewDemoDirection,
      @NonNull TextView textViewDemoX, @NonNull TextView textViewDemoY,
      @NonNull TextView textViewInsertUnits, @NonNull TextView textViewLengthAccuracy,
      @NonNull TextView textViewLengthType, @NonNull TextView textViewTitleShow,
      @NonNull LinearLayout viewAngleAccuracy, @NonNull LinearLayout viewAngleStandard,
      @NonNull LinearLayout viewAngleType, @NonNull LinearLayout viewInsertUnits,
      @NonNull LinearLayout viewLengthAccuracy, @NonNull LinearLayout viewLengthType,
      @NonNull LinearLayout viewSettingShow, @NonNull LinearLayout viewShowAngleSelectView) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.customSwitchButtonAngleClockwise = customSwitchButtonAngleClockwise;
    this.listViewDataShow = listViewDataShow;
    this.scrollViewMain = scrollViewMain;
    this.textViewAngleAccuracy = textViewAngleAccuracy;
    this.textViewAngleStandard = textViewAngleStandard;
    this.textViewAngleType = textViewAngleType;
    this.textViewDemoAngle = textViewDemoAngle;
    this.textViewDemoDirection = textViewDemoDirection;
    this.textViewDemoX = textViewDemoX;
    this.textViewDemoY = textViewDemoY;
    this.textViewInsertUnits = textViewInsertUnits;
    this.textViewLengthAccuracy = textViewLengthAccuracy;
    this.textViewLengthType = textViewLengthType;
    this.textViewTitleShow = textViewTitleShow;
    this.viewAngleAccuracy = viewAngleAccuracy;
    this.viewAngleStandard = viewAngleStandard;
    this.viewAngleType = viewAngleType;
    this.viewInsertUnits = viewInsertUnits;
    this.viewLengthAccuracy = viewLengthAccuracy;
    this.viewLengthType = viewLengthType;
    this.viewSettingShow = viewSettingShow;
    this.viewShowAngleSelectView = viewShowAngleSelectView;
  }

  /**
   * Returns the same FrameLayout object that bind received, ready to be set as content or added to
   * a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingChildAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingChildAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent type. The attach step is left to the check below, so bind always receives the
    // layout's own root rather than the parent, which inflate would return if attachToRoot were
    // true.
    View root = inflater.inflate(R.layout.activity_app_setting_child_accuracy, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as it or its descendants carry every required
   * id; findViewById searches rootView and its subtree.
   */
  @NonNull
  public static ActivityAppSettingChildAccuracyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Suppose both dialog buttons are found but the switch is not. Then id still holds
    // R.id.customSwitchButtonAngleClockwise when the break runs, and the message below names that
    // id. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = rootView.findViewById(id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogOK;
      Button buttonDialogOK = rootView.findViewById(id);
      if (buttonDialogOK == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonAngleClockwise;
      SwitchButton customSwitchButtonAngleClockwise = rootView.findViewById(id);
      if (customSwitchButtonAngleClockwise == null) {
        break missingId;
      }

      id = R.id.listViewDataShow;
      ListView listViewDataShow = rootView.findViewById(id);
      if (listViewDataShow == null) {
        break missingId;
      }

      id = R.id.scrollViewMain;
      ScrollView scrollViewMain = rootView.findViewById(id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.textViewAngleAccuracy;
      TextView textViewAngleAccuracy = rootView.findViewById(id);
      if (textViewAngleAccuracy == null) {
        break missingId;
      }

      id = R.id.textViewAngleStandard;
      TextView textViewAngleStandard = rootView.findViewById(id);
      if (textViewAngleStandard == null) {
        break missingId;
      }

      id = R.id.textViewAngleType;
      TextView textViewAngleType = rootView.findViewById(id);
      if (textViewAngleType == null) {
        break missingId;
      }

      id = R.id.textViewDemoAngle;
      TextView textViewDemoAngle = rootView.findViewById(id);
      if (textViewDemoAngle == null) {
        break missingId;
      }

      id = R.id.textViewDemoDirection;
      TextView textViewDemoDirection = rootView.findViewById(id);
      if (textViewDemoDirection == null) {
        break missingId;
      }

      id = R.id.textViewDemoX;
      TextView textViewDemoX = rootView.findViewById(id);
      if (textViewDemoX == null) {
        break missingId;
      }

      id = R.id.textViewDemoY;
      TextView textViewDemoY = rootView.findViewById(id);
      if (textViewDemoY == null) {
        break missingId;
      }

      id = R.id.textViewInsertUnits;
      TextView textViewInsertUnits = rootView.findViewById(id);
      if (textViewInsertUnits == null) {
        break missingId;
      }

      id = R.id.textViewLengthAccuracy;
      TextView textViewLengthAccuracy = rootView.findViewById(id);
      if (textViewLengthAccuracy == null) {
        break missingId;
      }

      id = R.id.textViewLengthType;
      TextView textViewLengthType = rootView.findViewById(id);
      if (textViewLengthType == null) {
        break missingId;
      }

      id = R.id.textViewTitleShow;
      TextView textViewTitleShow = rootView.findViewById(id);
      if (textViewTitleShow == null) {
        break missingId;
      }

      id = R.id.viewAngleAccuracy;
      LinearLayout viewAngleAccuracy = rootView.findViewById(id);
      if (viewAngleAccuracy == null) {
        break missingId;
      }

      id = R.id.viewAngleStandard;
      LinearLayout viewAngleStandard = rootView.findViewById(id);
      if (viewAngleStandard == null) {
        break missingId;
      }

      id = R.id.viewAngleType;
      LinearLayout viewAngleType = rootView.findViewById(id);
      if (viewAngleType == null) {
        break missingId;
      }

      id = R.id.viewInsertUnits;
      LinearLayout viewInsertUnits = rootView.findViewById(id);
      if (viewInsertUnits == null) {
        break missingId;
      }

      id = R.id.viewLengthAccuracy;
      LinearLayout viewLengthAccuracy = rootView.findViewById(id);
      if (viewLengthAccuracy == null) {
        break missingId;
      }

      id = R.id.viewLengthType;
      LinearLayout viewLengthType = rootView.findViewById(id);
      if (viewLengthType == null) {
        break missingId;
      }

      id = R.id.viewSettingShow;
      LinearLayout viewSettingShow = rootView.findViewById(id);
      if (viewSettingShow == null) {
        break missingId;
      }

      id = R.id.viewShowAngleSelectView;
      LinearLayout viewShowAngleSelectView = rootView.findViewById(id);
      if (viewShowAngleSelectView == null) {
        break missingId;
      }

      // This point is reached only when all 24 lookups succeed. The cast to FrameLayout is the
      // last requirement the root must meet.
      return new ActivityAppSettingChildAccuracyBinding((FrameLayout) rootView, buttonDialogCancel,
          buttonDialogOK, customSwitchButtonAngleClockwise, listViewDataShow, scrollViewMain,
          textViewAngleAccuracy, textViewAngleStandard, textViewAngleType, textViewDemoAngle,
          textViewDemoDirection, textViewDemoX, textViewDemoY, textViewInsertUnits,
          textViewLengthAccuracy, textViewLengthType, textViewTitleShow, viewAngleAccuracy,
          viewAngleStandard, viewAngleType, viewInsertUnits, viewLengthAccuracy, viewLengthType,
          viewSettingShow, viewShowAngleSelectView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry.
    // For example, if buttonDialogOK was missing, the name ends in id/buttonDialogOK.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
