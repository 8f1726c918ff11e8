/*
 * Inflates the dialog_cad_mouse layout and binds two buttons, a SwitchButton from the
 * com.kyleduo.switchbutton library and an ImageView. Both inflate overloads end in bind. bind
 * resolves the four children by ID in order and throws, naming the first absent ID, so every
 * public field is non-null once construction succeeds.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogCadMouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  /**
   * findViewById is generic, so this lookup needs no explicit cast. A view of another class under
   * this ID would throw ClassCastException at the assignment in bind rather than return null.
   */
  @NonNull
  public final SwitchButton customSwitchButtonSimulationMouse;

  @NonNull
  public final ImageView imageViewSwitchShow;

  private DialogCadMouseBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDialogCancel,
      @NonNull Button buttonDialogOK,
      @NonNull SwitchButton customSwitchButtonSimulationMouse,
      @NonNull ImageView imageViewSwitchShow) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.customSwitchButtonSimulationMouse = customSwitchButtonSimulationMouse;
    this.imageViewSwitchShow = imageViewSwitchShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadMouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, so any layout params come from the
    // root's own attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadMouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true, the manual addView
    // below requires that parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_cad_mouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadMouseBinding bind(@NonNull View rootView) {
    // Each step writes id before calling findViewById, so on a break id identifies exactly the
    // view that was missing.
    int id;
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

      id = R.id.customSwitchButtonSimulationMouse;
      SwitchButton customSwitchButtonSimulationMouse = rootView.findViewById(id);
      if (customSwitchButtonSimulationMouse == null) {
        break missingId;
      }

      id = R.id.imageViewSwitchShow;
      ImageView imageViewSwitchShow = rootView.findViewById(id);
      if (imageViewSwitchShow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A different root type throws ClassCastException
      // only after all four child lookups succeed.
      return new DialogCadMouseBinding((LinearLayout) rootView, buttonDialogCancel, buttonDialogOK,
          customSwitchButtonSimulationMouse, imageViewSwitchShow);
    }
    // Only the first missing ID in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
