/*
 * Binds the views of the activity_app_privacy_manage layout to typed fields, so callers reach them
 * without their own lookups. Callers either use one of the inflate overloads, which end in bind,
 * or pass an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order and builds the immutable holder only when all of them are found. Otherwise it
 * throws, naming the first id it could not find. The root itself must be a ScrollView, and
 * scrollViewMain points to that same root object.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.lite.R;

/**
 * Fields are final and set once by the private constructor, so a binding only ever comes from bind
 * and always holds non-null views.
 */
public final class ActivityAppPrivacyManageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollViewMain;

  @NonNull
  public final TextView textViewPrivacyPolicyDetail;

  @NonNull
  public final TextView textViewThirdInfoShared;

  @NonNull
  public final TextView textViewUserInfoList;

  @NonNull
  public final LinearLayout viewPrivacyPolicyDetail;

  @NonNull
  public final LinearLayout viewSettingShow;

  @NonNull
  public final LinearLayout viewThirdInfoShared;

  @NonNull
  public final LinearLayout viewUserInfoList;

  private ActivityAppPrivacyManageBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollViewMain, @NonNull TextView textViewPrivacyPolicyDetail,
      @NonNull TextView textViewThirdInfoShared, @NonNull TextView textViewUserInfoList,
      @NonNull LinearLayout viewPrivacyPolicyDetail, @NonNull LinearLayout viewSettingShow,
      @NonNull LinearLayout viewThirdInfoShared, @NonNull LinearLayout viewUserInfoList) {
    this.rootView = rootView;
    this.scrollViewMain = scrollViewMain;
    this.textViewPrivacyPolicyDetail = textViewPrivacyPolicyDetail;
    this.textViewThirdInfoShared = textViewThirdInfoShared;
    this.textViewUserInfoList = textViewUserInfoList;
    this.viewPrivacyPolicyDetail = viewPrivacyPolicyDetail;
    this.viewSettingShow = viewSettingShow;
    this.viewThirdInfoShared = viewThirdInfoShared;
    this.viewUserInfoList = viewUserInfoList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppPrivacyManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppPrivacyManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attaching, so the parent still supplies
    // layout params; the view is then added by hand. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_privacy_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppPrivacyManageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The root doubles as the scrollViewMain view, so this cast throws ClassCastException when
      // the layout root is not a ScrollView, before any id check runs.
      ScrollView scrollViewMain = (ScrollView) rootView;

      id = R.id.textViewPrivacyPolicy_Detail;
      TextView textViewPrivacyPolicyDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicyDetail == null) {
        break missingId;
      }

      id = R.id.textViewThirdInfo_Shared;
      TextView textViewThirdInfoShared = ViewBindings.findChildViewById(rootView, id);
      if (textViewThirdInfoShared == null) {
        break missingId;
      }

      id = R.id.textViewUserInfo_List;
      TextView textViewUserInfoList = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserInfoList == null) {
        break missingId;
      }

      id = R.id.viewPrivacyPolicy_Detail;
      LinearLayout viewPrivacyPolicyDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacyPolicyDetail == null) {
        break missingId;
      }

      id = R.id.viewSettingShow;
      LinearLayout viewSettingShow = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingShow == null) {
        break missingId;
      }

      id = R.id.viewThirdInfo_Shared;
      LinearLayout viewThirdInfoShared = ViewBindings.findChildViewById(rootView, id);
      if (viewThirdInfoShared == null) {
        break missingId;
      }

      id = R.id.viewUserInfo_List;
      LinearLayout viewUserInfoList = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfoList == null) {
        break missingId;
      }

      return new ActivityAppPrivacyManageBinding((ScrollView) rootView, scrollViewMain,
          textViewPrivacyPolicyDetail, textViewThirdInfoShared, textViewUserInfoList,
          viewPrivacyPolicyDetail, viewSettingShow, viewThirdInfoShared, viewUserInfoList);
    }
    // Reached only after a break, with id holding the first lookup that failed. For example, if
    // the user-info TextView is absent, the message names textViewUserInfo_List even when later
    // views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
