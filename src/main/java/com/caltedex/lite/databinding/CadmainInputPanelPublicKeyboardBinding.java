/*
 * Binds the views of the cadmain_input_panel_public_keyboard layout to typed fields. Either
 * inflate overload builds the view tree and hands it to bind. bind looks up twelve Button ids, six
 * ImageButton ids and one LinearLayout id under the root, then passes them to the private
 * constructor. A binding object therefore exists only when all nineteen references were found and
 * the root itself is a LinearLayout. Callers reach the views through the public final fields and
 * getRoot.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainInputPanelPublicKeyboardBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that type; getRoot hands
   * back this same reference every time.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * buttonInputPanel0 to buttonInputPanel9 hold the views found under R.id.buttonInputPanel_0 to
   * R.id.buttonInputPanel_9; the field names are the id names without the underscore.
   */
  @NonNull
  public final Button buttonInputPanel0;

  @NonNull
  public final Button buttonInputPanel1;

  @NonNull
  public final Button buttonInputPanel2;

  @NonNull
  public final Button buttonInputPanel3;

  @NonNull
  public final Button buttonInputPanel4;

  @NonNull
  public final Button buttonInputPanel5;

  @NonNull
  public final Button buttonInputPanel6;

  @NonNull
  public final Button buttonInputPanel7;

  @NonNull
  public final Button buttonInputPanel8;

  @NonNull
  public final Button buttonInputPanel9;

  @NonNull
  public final Button buttonInputPanelMinus;

  @NonNull
  public final Button buttonInputPanelPoint;

  /**
   * These six fields are declared as ImageButton, so the generic result of findViewById is cast on
   * assignment in bind. A view of another type under one of these ids fails with
   * ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final ImageButton imageButtonInputPanelAdd;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final ImageButton imageButtonInputPanelDelete;

  @NonNull
  public final ImageButton imageButtonInputPanelDone;

  @NonNull
  public final ImageButton imageButtonInputPanelSeparator;

  @NonNull
  public final ImageButton imageButtonInputPanelSpace;

  /**
   * viewYZShow is found by id below the root like the other views and is typed LinearLayout, so
   * the layout must declare it as one.
   */
  @NonNull
  public final LinearLayout viewYZShow;

  private CadmainInputPanelPublicKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonInputPanel0, @NonNull Button buttonInputPanel1,
      @NonNull Button buttonInputPanel2, @NonNull Button buttonInputPanel3,
      @NonNull Button buttonInputPanel4, @NonNull Button buttonInputPanel5,
      @NonNull Button buttonInputPanel6, @NonNull Button buttonInputPanel7,
      @NonNull Button buttonInputPanel8, @NonNull Button buttonInputPanel9,
      @NonNull Button buttonInputPanelMinus, @NonNull Button buttonInputPanelPoint,
      @NonNull ImageButton imageButtonInputPanelAdd, @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull ImageButton imageButtonInputPanelDelete, @NonNull ImageButton imageButtonInputPanelDone,
      @NonNull ImageButton imageButtonInputPanelSeparator,
      @NonNull ImageButton imageButtonInputPanelSpace, @NonNull LinearLayout viewYZShow) {
    this.rootView = rootView;
    this.buttonInputPanel0 = buttonInputPanel0;
    this.buttonInputPanel1 = buttonInputPanel1;
    this.buttonInputPanel2 = buttonInputPanel2;
    this.buttonInputPanel3 = buttonInputPanel3;
    this.buttonInputPanel4 = buttonInputPanel4;
    this.buttonInputPanel5 = buttonInputPanel5;
    this.buttonInputPanel6 = buttonInputPanel6;
    this.buttonInputPanel7 = buttonInputPanel7;
    this.buttonInputPanel8 = buttonInputPanel8;
    this.buttonInputPanel9 = buttonInputPanel9;
    this.buttonInputPanelMinus = buttonInputPanelMinus;
    this.buttonInputPanelPoint = buttonInputPanelPoint;
    this.imageButtonInputPanelAdd = imageButtonInputPanelAdd;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.imageButtonInputPanelDelete = imageButtonInputPanelDelete;
    this.imageButtonInputPanelDone = imageButtonInputPanelDone;
    this.imageButtonInputPanelSeparator = imageButtonInputPanelSeparator;
    this.imageButtonInputPanelSpace = imageButtonInputPanelSpace;
    this.viewYZShow = viewYZShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static CadmainInputPanelPublicKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelPublicKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams suited to it. Attaching is
    // always left to the explicit addView below, which is why false is fixed here.
    View root = inflater.inflate(R.layout.cadmain_input_panel_public_keyboard, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the id checks and the LinearLayout cast in bind apply to
    // every way of creating this binding.
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelPublicKeyboardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the id of the failed lookup is still readable after
    // the break.
    int id;
    // Each step sets id first and breaks out on null. Control reaches the return only if all
    // nineteen views were found; otherwise it falls through to the error path, with id naming the
    // first missing view in this order.
    missingId: {
      id = R.id.buttonInputPanel_0;
      Button buttonInputPanel0 = rootView.findViewById(id);
      if (buttonInputPanel0 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_1;
      Button buttonInputPanel1 = rootView.findViewById(id);
      if (buttonInputPanel1 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_2;
      Button buttonInputPanel2 = rootView.findViewById(id);
      if (buttonInputPanel2 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_3;
      Button buttonInputPanel3 = rootView.findViewById(id);
      if (buttonInputPanel3 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_4;
      Button buttonInputPanel4 = rootView.findViewById(id);
      if (buttonInputPanel4 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_5;
      Button buttonInputPanel5 = rootView.findViewById(id);
      if (buttonInputPanel5 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_6;
      Button buttonInputPanel6 = rootView.findViewById(id);
      if (buttonInputPanel6 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_7;
      Button buttonInputPanel7 = rootView.findViewById(id);
      if (buttonInputPanel7 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_8;
      Button buttonInputPanel8 = rootView.findViewById(id);
      if (buttonInputPanel8 == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_9;
      Button buttonInputPanel9 = rootView.findViewById(id);
      if (buttonInputPanel9 == null) {
        break missingId;
      }

      // The Minus and Point ids are checked after the ten numbered ids. If both buttonInputPanel_3
      // and buttonInputPanel_Point were absent, only buttonInputPanel_3 would be reported.
      id = R.id.buttonInputPanel_Minus;
      Button buttonInputPanelMinus = rootView.findViewById(id);
      if (buttonInputPanelMinus == null) {
        break missingId;
      }

      id = R.id.buttonInputPanel_Point;
      Button buttonInputPanelPoint = rootView.findViewById(id);
      if (buttonInputPanelPoint == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Add;
      ImageButton imageButtonInputPanelAdd = rootView.findViewById(id);
      if (imageButtonInputPanelAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = rootView.findViewById(id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Delete;
      ImageButton imageButtonInputPanelDelete = rootView.findViewById(id);
      if (imageButtonInputPanelDelete == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Done;
      ImageButton imageButtonInputPanelDone = rootView.findViewById(id);
      if (imageButtonInputPanelDone == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Separator;
      ImageButton imageButtonInputPanelSeparator = rootView.findViewById(id);
      if (imageButtonInputPanelSeparator == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Space;
      ImageButton imageButtonInputPanelSpace = rootView.findViewById(id);
      if (imageButtonInputPanelSpace == null) {
        break missingId;
      }

      id = R.id.viewYZShow;
      LinearLayout viewYZShow = rootView.findViewById(id);
      if (viewYZShow == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup succeeded; a root of another type
      // throws ClassCastException here instead of the missing-id message.
      return new CadmainInputPanelPublicKeyboardBinding((LinearLayout) rootView, buttonInputPanel0,
          buttonInputPanel1, buttonInputPanel2, buttonInputPanel3, buttonInputPanel4,
          buttonInputPanel5, buttonInputPanel6, buttonInputPanel7, buttonInputPanel8,
          buttonInputPanel9, buttonInputPanelMinus, buttonInputPanelPoint, imageButtonInputPanelAdd,
          imageButtonInputPanelCancel, imageButtonInputPanelDelete, imageButtonInputPanelDone,
          imageButtonInputPanelSeparator, imageButtonInputPanelSpace, viewYZShow);
    }
    // Turns the integer id into its full resource name. A missing Minus button, for example, gives
    // a message ending in a name of the form package:id/buttonInputPanel_Minus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
