/*
 * Binds the find-settings popup layout, whose root is a ScrollView containing fifteen CheckBoxes
 * and three LinearLayout sections. Each of these is exposed as a public final field, along with
 * scrollView1, which is the root itself rather than a separate child. inflate creates the layout
 * and hands it to bind. bind looks up the children one by one, throws a NullPointerException
 * naming the first missing ID, and builds the object only once every lookup has succeeded.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainPopupwindowFindSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBoxFindOption0;

  @NonNull
  public final CheckBox checkBoxFindOption1;

  @NonNull
  public final CheckBox checkBoxFindOption2;

  @NonNull
  public final CheckBox checkBoxFindOption3;

  @NonNull
  public final CheckBox checkBoxFindOption4;

  @NonNull
  public final CheckBox checkBoxFindOption5;

  @NonNull
  public final CheckBox checkBoxFindOption6;

  @NonNull
  public final CheckBox checkBoxFindOption7;

  @NonNull
  public final CheckBox checkBoxFindReplace;

  @NonNull
  public final CheckBox checkBoxFindType0;

  @NonNull
  public final CheckBox checkBoxFindType1;

  @NonNull
  public final CheckBox checkBoxFindType2;

  @NonNull
  public final CheckBox checkBoxFindType3;

  @NonNull
  public final CheckBox checkBoxFindType4;

  @NonNull
  public final CheckBox checkBoxFindType5;

  /**
   * Holds the same object as rootView. bind assigns the root here instead of looking it up, so
   * getRoot() and scrollView1 return one instance.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final LinearLayout viewFindReplaceSetting;

  @NonNull
  public final LinearLayout viewFindSettings;

  @NonNull
  public final LinearLayout viewFindSettingsMore;

  /**
   * Only bind calls this constructor. Its parameter order must match the argument order in bind:
   * many parameters share the CheckBox type, so a swap would compile but put views in the wrong
   * fields.
   */
  private CadmainPopupwindowFindSettingsBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkBoxFindOption0, @NonNull CheckBox checkBoxFindOption1,
      @NonNull CheckBox checkBoxFindOption2, @NonNull CheckBox checkBoxFindOption3,
      @NonNull CheckBox checkBoxFindOption4, @NonNull CheckBox checkBoxFindOption5,
      @NonNull CheckBox checkBoxFindOption6, @NonNull CheckBox checkBoxFindOption7,
      @NonNull CheckBox checkBoxFindReplace, @NonNull CheckBox checkBoxFindType0,
      @NonNull CheckBox checkBoxFindType1, @NonNull CheckBox checkBoxFindType2,
      @NonNull CheckBox checkBoxFindType3, @NonNull CheckBox checkBoxFindType4,
      @NonNull CheckBox checkBoxFindType5, @NonNull ScrollView scrollView1,
      @NonNull LinearLayout viewFindReplaceSetting, @NonNull LinearLayout viewFindSettings,
      @NonNull LinearLayout viewFindSettingsMore) {
    this.rootView = rootView;
    this.checkBoxFindOption0 = checkBoxFindOption0;
    this.checkBoxFindOption1 = checkBoxFindOption1;
    this.checkBoxFindOption2 = checkBoxFindOption2;
    this.checkBoxFindOption3 = checkBoxFindOption3;
    this.checkBoxFindOption4 = checkBoxFindOption4;
    this.checkBoxFindOption5 = checkBoxFindOption5;
    this.checkBoxFindOption6 = checkBoxFindOption6;
    this.checkBoxFindOption7 = checkBoxFindOption7;
    this.checkBoxFindReplace = checkBoxFindReplace;
    this.checkBoxFindType0 = checkBoxFindType0;
    this.checkBoxFindType1 = checkBoxFindType1;
    this.checkBoxFindType2 = checkBoxFindType2;
    this.checkBoxFindType3 = checkBoxFindType3;
    this.checkBoxFindType4 = checkBoxFindType4;
    this.checkBoxFindType5 = checkBoxFindType5;
    this.scrollView1 = scrollView1;
    this.viewFindReplaceSetting = viewFindReplaceSetting;
    this.viewFindSettings = viewFindSettings;
    this.viewFindSettingsMore = viewFindSettingsMore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, narrowing the View type declared by ViewBinding so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowFindSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and attachToParent false. The root gets no layout params
    // from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowFindSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view passed to bind is the layout root rather than
    // the parent. A non-null parent only provides layout params, and attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_find_settings, parent, false);
    // Passing true with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowFindSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID being looked for.
    // For example, if checkBoxFindType2 is absent, the checks for Option0 through Type1 pass, the
    // error names checkBoxFindType2, and no later ID is checked.
    missingId: {
      id = R.id.checkBoxFindOption0;
      // findViewById searches the whole subtree of rootView, so the CheckBoxes may be nested
      // inside the LinearLayout sections. A view of another type under this ID throws
      // ClassCastException at the cast instead of reaching the null check.
      CheckBox checkBoxFindOption0 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindOption0 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption1;
      CheckBox checkBoxFindOption1 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindOption1 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption2;
      CheckBox checkBoxFindOption2 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindOption2 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption3;
      CheckBox checkBoxFindOption3 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindOption3 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption4;
      CheckBox checkBoxFindOption4 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindOption4 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption5;
      CheckBox checkBoxFindOption5 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindOption5 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption6;
      CheckBox checkBoxFindOption6 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindOption6 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindOption7;
      CheckBox checkBoxFindOption7 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindOption7 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindReplace;
      CheckBox checkBoxFindReplace = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindReplace == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType0;
      CheckBox checkBoxFindType0 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindType0 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType1;
      CheckBox checkBoxFindType1 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindType1 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType2;
      CheckBox checkBoxFindType2 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindType2 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType3;
      CheckBox checkBoxFindType3 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindType3 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType4;
      CheckBox checkBoxFindType4 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindType4 == null) {
        break missingId;
      }

      id = R.id.checkBoxFindType5;
      CheckBox checkBoxFindType5 = (CheckBox) rootView.findViewById(id);
      if (checkBoxFindType5 == null) {
        break missingId;
      }

      // There is no lookup for this one: the root itself is used, so it cannot be missing. A root
      // that is not a ScrollView throws ClassCastException here.
      ScrollView scrollView1 = (ScrollView) rootView;

      // These three sections are checked after the CheckBoxes. If a CheckBox and a section are
      // both absent, only the CheckBox is reported.
      id = R.id.viewFindReplaceSetting;
      LinearLayout viewFindReplaceSetting = (LinearLayout) rootView.findViewById(id);
      if (viewFindReplaceSetting == null) {
        break missingId;
      }

      id = R.id.viewFindSettings;
      LinearLayout viewFindSettings = (LinearLayout) rootView.findViewById(id);
      if (viewFindSettings == null) {
        break missingId;
      }

      id = R.id.viewFindSettingsMore;
      LinearLayout viewFindSettingsMore = (LinearLayout) rootView.findViewById(id);
      if (viewFindSettingsMore == null) {
        break missingId;
      }

      // The root is cast again for the private field. The identical cast above has already
      // succeeded by this point, so this one cannot fail.
      return new CadmainPopupwindowFindSettingsBinding((ScrollView) rootView, checkBoxFindOption0,
          checkBoxFindOption1, checkBoxFindOption2, checkBoxFindOption3, checkBoxFindOption4,
          checkBoxFindOption5, checkBoxFindOption6, checkBoxFindOption7, checkBoxFindReplace,
          checkBoxFindType0, checkBoxFindType1, checkBoxFindType2, checkBoxFindType3,
          checkBoxFindType4, checkBoxFindType5, scrollView1, viewFindReplaceSetting,
          viewFindSettings, viewFindSettingsMore);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
