/*
 * Gives typed access to a cache clearing screen: three check boxes, a size text view for each plus
 * a current total, four LinearLayout sections, an inner RelativeLayout and a clear button. inflate
 * builds the layout and passes it to bind. bind finds thirteen children in a fixed order and
 * throws a NullPointerException naming the first missing ID. baseHeader here is not a looked-up
 * header but the root RelativeLayout itself, so it and getRoot return the same object. Once built,
 * every field is non-null and final; the binding holds view references and no other state.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityClearCacheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name, this field holds the root view. Code that treats it as a separate header
   * strip will act on the whole screen.
   */
  @NonNull
  public final RelativeLayout baseHeader;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final CheckBox checkBoxCloud;

  @NonNull
  public final CheckBox checkBoxDrive;

  @NonNull
  public final CheckBox checkBoxOther;

  /**
   * Looked up by ID beneath the root, so it is a separate RelativeLayout from rootView and
   * baseHeader.
   */
  @NonNull
  public final RelativeLayout clearLayout;

  @NonNull
  public final TextView tvCloudSize;

  @NonNull
  public final TextView tvCurrentCacheSize;

  @NonNull
  public final TextView tvDriveSize;

  @NonNull
  public final TextView tvOtherSize;

  @NonNull
  public final LinearLayout viewCache1;

  @NonNull
  public final LinearLayout viewCache2;

  @NonNull
  public final LinearLayout viewCache3;

  @NonNull
  public final LinearLayout viewCacheAll;

  private ActivityClearCacheBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseHeader, @NonNull Button btnClear,
      @NonNull CheckBox checkBoxCloud, @NonNull CheckBox checkBoxDrive,
      @NonNull CheckBox checkBoxOther, @NonNull RelativeLayout clearLayout,
      @NonNull TextView tvCloudSize, @NonNull TextView tvCurrentCacheSize,
      @NonNull TextView tvDriveSize, @NonNull TextView tvOtherSize,
      @NonNull LinearLayout viewCache1, @NonNull LinearLayout viewCache2,
      @NonNull LinearLayout viewCache3, @NonNull LinearLayout viewCacheAll) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.btnClear = btnClear;
    this.checkBoxCloud = checkBoxCloud;
    this.checkBoxDrive = checkBoxDrive;
    this.checkBoxOther = checkBoxOther;
    this.clearLayout = clearLayout;
    this.tvCloudSize = tvCloudSize;
    this.tvCurrentCacheSize = tvCurrentCacheSize;
    this.tvDriveSize = tvDriveSize;
    this.tvOtherSize = tvOtherSize;
    this.viewCache1 = viewCache1;
    this.viewCache2 = viewCache2;
    this.viewCache3 = viewCache3;
    this.viewCacheAll = viewCacheAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below when requested, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearCacheBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root must be a RelativeLayout. The cast runs before the lookups, so a different root
      // class throws ClassCastException first.
      RelativeLayout baseHeader = (RelativeLayout) rootView;
      // Resource IDs here use underscores while the fields use camel case. To find btnClear in the
      // layout XML, search for btn_clear; the same applies to the check_box_ and tv_ IDs.
      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.check_box_cloud;
      CheckBox checkBoxCloud = rootView.findViewById(id);
      if (checkBoxCloud == null) {
        break missingId;
      }

      id = R.id.check_box_drive;
      CheckBox checkBoxDrive = rootView.findViewById(id);
      if (checkBoxDrive == null) {
        break missingId;
      }

      id = R.id.check_box_other;
      CheckBox checkBoxOther = rootView.findViewById(id);
      if (checkBoxOther == null) {
        break missingId;
      }

      id = R.id.clearLayout;
      RelativeLayout clearLayout = rootView.findViewById(id);
      if (clearLayout == null) {
        break missingId;
      }

      // The four size text views are checked after the check boxes and clearLayout. If
      // tv_cloud_size and viewCache2 are both absent, the exception names only tv_cloud_size.
      id = R.id.tv_cloud_size;
      TextView tvCloudSize = rootView.findViewById(id);
      if (tvCloudSize == null) {
        break missingId;
      }

      id = R.id.tv_current_cache_size;
      TextView tvCurrentCacheSize = rootView.findViewById(id);
      if (tvCurrentCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_drive_size;
      TextView tvDriveSize = rootView.findViewById(id);
      if (tvDriveSize == null) {
        break missingId;
      }

      id = R.id.tv_other_size;
      TextView tvOtherSize = rootView.findViewById(id);
      if (tvOtherSize == null) {
        break missingId;
      }

      id = R.id.viewCache1;
      LinearLayout viewCache1 = rootView.findViewById(id);
      if (viewCache1 == null) {
        break missingId;
      }

      id = R.id.viewCache2;
      LinearLayout viewCache2 = rootView.findViewById(id);
      if (viewCache2 == null) {
        break missingId;
      }

      id = R.id.viewCache3;
      LinearLayout viewCache3 = rootView.findViewById(id);
      if (viewCache3 == null) {
        break missingId;
      }

      // This is the last of the thirteen lookups. Only after it succeeds is the constructor
      // reached, so a binding never exists with some fields unset.
      id = R.id.viewCacheAll;
      LinearLayout viewCacheAll = rootView.findViewById(id);
      if (viewCacheAll == null) {
        break missingId;
      }

      // rootView is passed for both the root and baseHeader, which is why those two fields always
      // refer to one instance.
      return new ActivityClearCacheBinding((RelativeLayout) rootView, baseHeader, btnClear,
          checkBoxCloud, checkBoxDrive, checkBoxOther, clearLayout, tvCloudSize, tvCurrentCacheSize,
          tvDriveSize, tvOtherSize, viewCache1, viewCache2, viewCache3, viewCacheAll);
    }
    // id holds the ID of the lookup that returned null. getResourceName turns it into its
    // package-qualified entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
