/*
 * Inflates the dialog_copy layout and binds three buttons, a CheckBox and a TextView into final
 * fields. inflate passes the new tree to bind, which looks up each child by ID in a fixed order.
 * bind builds the binding only if all five are found and otherwise throws, naming the first
 * missing ID. The field names drop the underscores that appear in the button resource IDs.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class DialogCopyBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.buttonDialog_Keep, so searching the layout for the field name will not match.
   */
  @NonNull
  public final Button buttonDialogKeep;

  @NonNull
  public final Button buttonDialogReplace;

  @NonNull
  public final Button buttonDialogSkip;

  /**
   * Handed over as found; this class reads and sets no checked state.
   */
  @NonNull
  public final CheckBox checkBoxCopyType;

  @NonNull
  public final TextView textViewCopyTips;

  private DialogCopyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDialogKeep,
      @NonNull Button buttonDialogReplace, @NonNull Button buttonDialogSkip,
      @NonNull CheckBox checkBoxCopyType, @NonNull TextView textViewCopyTips) {
    this.rootView = rootView;
    this.buttonDialogKeep = buttonDialogKeep;
    this.buttonDialogReplace = buttonDialogReplace;
    this.buttonDialogSkip = buttonDialogSkip;
    this.checkBoxCopyType = checkBoxCopyType;
    this.textViewCopyTips = textViewCopyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while attaching is left to the branch below.
    // That branch needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just attempted, so after a break it names the missing
    // view.
    int id;
    missingId: {
      id = R.id.buttonDialog_Keep;
      Button buttonDialogKeep = rootView.findViewById(id);
      if (buttonDialogKeep == null) {
        break missingId;
      }

      // The underscore IDs such as buttonDialog_Replace must match the layout exactly. Renaming
      // them in one place only makes this lookup return null and the bind throw.
      id = R.id.buttonDialog_Replace;
      Button buttonDialogReplace = rootView.findViewById(id);
      if (buttonDialogReplace == null) {
        break missingId;
      }

      id = R.id.buttonDialog_Skip;
      Button buttonDialogSkip = rootView.findViewById(id);
      if (buttonDialogSkip == null) {
        break missingId;
      }

      id = R.id.checkBoxCopyType;
      CheckBox checkBoxCopyType = rootView.findViewById(id);
      if (checkBoxCopyType == null) {
        break missingId;
      }

      id = R.id.textViewCopyTips;
      TextView textViewCopyTips = rootView.findViewById(id);
      if (textViewCopyTips == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup above and then fails here with
      // ClassCastException.
      return new DialogCopyBinding((LinearLayout) rootView, buttonDialogKeep, buttonDialogReplace,
          buttonDialogSkip, checkBoxCopyType, textViewCopyTips);
    }
    // getResourceName gives the full name, so a missing skip button yields "Missing required view
    // with ID: ...:id/buttonDialog_Skip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
