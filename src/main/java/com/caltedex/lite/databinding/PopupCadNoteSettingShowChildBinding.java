/*
 * Holds typed references to the views of the popup_cad_note_setting_show_child layout: one
 * ImageView, nine RadioButtons and three RadioGroups, named for note colour, note text colour and
 * line width. The inflate overloads build the hierarchy and hand its root to bind. bind looks up
 * all thirteen views in a fixed order and constructs the binding only when every one is found. Any
 * absent view aborts with a NullPointerException naming that view's resource, so every public
 * field of a returned binding refers to a real view under the root.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupCadNoteSettingShowChildBinding implements ViewBinding {
  /**
   * Top LinearLayout of the layout, returned by getRoot. bind obtains it by casting the view it
   * was given rather than by an ID lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final RadioButton radioButtonNoteColorBlue;

  @NonNull
  public final RadioButton radioButtonNoteColorRed;

  @NonNull
  public final RadioButton radioButtonNoteColorTextBlue;

  @NonNull
  public final RadioButton radioButtonNoteColorTextWhite;

  @NonNull
  public final RadioButton radioButtonNoteColorTextYellow;

  @NonNull
  public final RadioButton radioButtonNoteColorYellow;

  @NonNull
  public final RadioButton radioButtonNoteLineWidth1;

  @NonNull
  public final RadioButton radioButtonNoteLineWidth2;

  @NonNull
  public final RadioButton radioButtonNoteLineWidth3;

  @NonNull
  public final RadioGroup radioGroupNoteColorSetting;

  @NonNull
  public final RadioGroup radioGroupNoteColorTextSetting;

  @NonNull
  public final RadioGroup radioGroupNoteLineWidthSetting;

  /**
   * Called only from bind after all thirteen lookups have succeeded. The argument order here must
   * match the order bind passes them, because several parameters share the RadioButton or
   * RadioGroup type and a swap would still compile.
   */
  private PopupCadNoteSettingShowChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull RadioButton radioButtonNoteColorBlue,
      @NonNull RadioButton radioButtonNoteColorRed,
      @NonNull RadioButton radioButtonNoteColorTextBlue,
      @NonNull RadioButton radioButtonNoteColorTextWhite,
      @NonNull RadioButton radioButtonNoteColorTextYellow,
      @NonNull RadioButton radioButtonNoteColorYellow,
      @NonNull RadioButton radioButtonNoteLineWidth1, @NonNull RadioButton radioButtonNoteLineWidth2,
      @NonNull RadioButton radioButtonNoteLineWidth3,
      @NonNull RadioGroup radioGroupNoteColorSetting,
      @NonNull RadioGroup radioGroupNoteColorTextSetting,
      @NonNull RadioGroup radioGroupNoteLineWidthSetting) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.radioButtonNoteColorBlue = radioButtonNoteColorBlue;
    this.radioButtonNoteColorRed = radioButtonNoteColorRed;
    this.radioButtonNoteColorTextBlue = radioButtonNoteColorTextBlue;
    this.radioButtonNoteColorTextWhite = radioButtonNoteColorTextWhite;
    this.radioButtonNoteColorTextYellow = radioButtonNoteColorTextYellow;
    this.radioButtonNoteColorYellow = radioButtonNoteColorYellow;
    this.radioButtonNoteLineWidth1 = radioButtonNoteLineWidth1;
    this.radioButtonNoteLineWidth2 = radioButtonNoteLineWidth2;
    this.radioButtonNoteLineWidth3 = radioButtonNoteLineWidth3;
    this.radioGroupNoteColorSetting = radioGroupNoteColorSetting;
    this.radioGroupNoteColorTextSetting = radioGroupNoteColorTextSetting;
    this.radioGroupNoteLineWidthSetting = radioGroupNoteLineWidthSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadNoteSettingShowChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root receives no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadNoteSettingShowChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params.
    // Attaching is done by addView in the next step when attachToParent is true, and a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.popup_cad_note_setting_show_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadNoteSettingShowChildBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup. When a lookup returns null, breaking out of the
    // labeled block leaves id holding that view's ID for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first missing view. Only that one view is
      // reported, even if later views are also absent.
      id = R.id.iv_triangle;
      ImageView ivTriangle = rootView.findViewById(id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteColor_blue;
      RadioButton radioButtonNoteColorBlue = rootView.findViewById(id);
      if (radioButtonNoteColorBlue == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteColor_red;
      RadioButton radioButtonNoteColorRed = rootView.findViewById(id);
      if (radioButtonNoteColorRed == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteColorText_blue;
      RadioButton radioButtonNoteColorTextBlue = rootView.findViewById(id);
      if (radioButtonNoteColorTextBlue == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteColorText_white;
      RadioButton radioButtonNoteColorTextWhite = rootView.findViewById(id);
      if (radioButtonNoteColorTextWhite == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteColorText_yellow;
      RadioButton radioButtonNoteColorTextYellow = rootView.findViewById(id);
      if (radioButtonNoteColorTextYellow == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteColor_yellow;
      RadioButton radioButtonNoteColorYellow = rootView.findViewById(id);
      if (radioButtonNoteColorYellow == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteLineWidth_1;
      RadioButton radioButtonNoteLineWidth1 = rootView.findViewById(id);
      if (radioButtonNoteLineWidth1 == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteLineWidth_2;
      RadioButton radioButtonNoteLineWidth2 = rootView.findViewById(id);
      if (radioButtonNoteLineWidth2 == null) {
        break missingId;
      }

      id = R.id.radioButtonNoteLineWidth_3;
      RadioButton radioButtonNoteLineWidth3 = rootView.findViewById(id);
      if (radioButtonNoteLineWidth3 == null) {
        break missingId;
      }

      // The three RadioGroups are checked last. For example, if only
      // radioGroupNoteLineWidth_Setting is absent, the twelve earlier lookups succeed, id ends as
      // R.id.radioGroupNoteLineWidth_Setting, and the message names that ID.
      id = R.id.radioGroupNoteColor_Setting;
      RadioGroup radioGroupNoteColorSetting = rootView.findViewById(id);
      if (radioGroupNoteColorSetting == null) {
        break missingId;
      }

      id = R.id.radioGroupNoteColorText_Setting;
      RadioGroup radioGroupNoteColorTextSetting = rootView.findViewById(id);
      if (radioGroupNoteColorTextSetting == null) {
        break missingId;
      }

      id = R.id.radioGroupNoteLineWidth_Setting;
      RadioGroup radioGroupNoteLineWidthSetting = rootView.findViewById(id);
      if (radioGroupNoteLineWidthSetting == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PopupCadNoteSettingShowChildBinding((LinearLayout) rootView, ivTriangle,
          radioButtonNoteColorBlue, radioButtonNoteColorRed, radioButtonNoteColorTextBlue,
          radioButtonNoteColorTextWhite, radioButtonNoteColorTextYellow, radioButtonNoteColorYellow,
          radioButtonNoteLineWidth1, radioButtonNoteLineWidth2, radioButtonNoteLineWidth3,
          radioGroupNoteColorSetting, radioGroupNoteColorTextSetting, radioGroupNoteLineWidthSetting);
    }
    // Resolves the ID left in id to its resource name so the failure message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
