/*
 * Binds the cadmain_input_panel_tips layout, a LinearLayout root holding a help image, a text
 * view, two radio groups with one radio button each named here, and a nested LinearLayout. Either
 * inflate overload hands the new root to bind, which looks up all seven ids in order and builds
 * the binding only if every one is found, otherwise throwing a NullPointerException naming the
 * first absent id.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * Seven public final view references plus the private root, set once and pointing at the live
 * views in the tree.
 */
public final class CadmainInputPanelTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewTipsMessageHelp;

  @NonNull
  public final RadioButton radioButton0First;

  @NonNull
  public final RadioButton radioButton0Second;

  @NonNull
  public final RadioGroup radioGroupCommandInputPanelFirst;

  @NonNull
  public final RadioGroup radioGroupCommandInputPanelSecond;

  @NonNull
  public final TextView textViewTipsMessageValue;

  @NonNull
  public final LinearLayout viewTipsMessage;

  private CadmainInputPanelTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewTipsMessageHelp, @NonNull RadioButton radioButton0First,
      @NonNull RadioButton radioButton0Second, @NonNull RadioGroup radioGroupCommandInputPanelFirst,
      @NonNull RadioGroup radioGroupCommandInputPanelSecond,
      @NonNull TextView textViewTipsMessageValue, @NonNull LinearLayout viewTipsMessage) {
    this.rootView = rootView;
    this.imageViewTipsMessageHelp = imageViewTipsMessageHelp;
    this.radioButton0First = radioButton0First;
    this.radioButton0Second = radioButton0Second;
    this.radioGroupCommandInputPanelFirst = radioGroupCommandInputPanelFirst;
    this.radioGroupCommandInputPanelSecond = radioGroupCommandInputPanelSecond;
    this.textViewTipsMessageValue = textViewTipsMessageValue;
    this.viewTipsMessage = viewTipsMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; adding to it happens in the next step, so the
    // layout root is what gets bound.
    View root = inflater.inflate(R.layout.cadmain_input_panel_tips, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break anywhere in this block jumps to the error path with id set to the view that was not
    // found.
    missingId: {
      id = R.id.imageViewTipsMessageHelp;
      ImageView imageViewTipsMessageHelp = (ImageView) rootView.findViewById(id);
      if (imageViewTipsMessageHelp == null) {
        break missingId;
      }

      id = R.id.radioButton0_First;
      RadioButton radioButton0First = (RadioButton) rootView.findViewById(id);
      if (radioButton0First == null) {
        break missingId;
      }

      id = R.id.radioButton0_Second;
      RadioButton radioButton0Second = (RadioButton) rootView.findViewById(id);
      if (radioButton0Second == null) {
        break missingId;
      }

      id = R.id.radioGroupCommandInputPanel_First;
      RadioGroup radioGroupCommandInputPanelFirst = (RadioGroup) rootView.findViewById(id);
      if (radioGroupCommandInputPanelFirst == null) {
        break missingId;
      }

      id = R.id.radioGroupCommandInputPanel_Second;
      RadioGroup radioGroupCommandInputPanelSecond = (RadioGroup) rootView.findViewById(id);
      if (radioGroupCommandInputPanelSecond == null) {
        break missingId;
      }

      id = R.id.textViewTipsMessageValue;
      TextView textViewTipsMessageValue = (TextView) rootView.findViewById(id);
      if (textViewTipsMessageValue == null) {
        break missingId;
      }

      id = R.id.viewTipsMessage;
      LinearLayout viewTipsMessage = (LinearLayout) rootView.findViewById(id);
      if (viewTipsMessage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws a ClassCastException here even
      // though every child was found.
      return new CadmainInputPanelTipsBinding((LinearLayout) rootView, imageViewTipsMessageHelp,
          radioButton0First, radioButton0Second, radioGroupCommandInputPanelFirst,
          radioGroupCommandInputPanelSecond, textViewTipsMessageValue, viewTipsMessage);
    }
    // Builds the message from the resource name of the first id that failed, in the lookup order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
