/*
 * Binds a line-input layout with ten required views: seven AutoResizeEditText fields, one
 * ImageButton and two LinearLayout panels, all under a LinearLayout root. Both inflate methods end
 * in bind, which may also be called on a view inflated elsewhere. bind looks the views up in the
 * same order as the constructor parameters and throws at the first absent id, so no partly filled
 * binding is ever returned. The fields are final and public, so callers read them directly after
 * creation.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.AutoResizeEditText;

public final class CadmainInputPanelLineYzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputAngle;

  @NonNull
  public final AutoResizeEditText editTextInputLength1;

  /**
   * The layout has numbered pairs for length, X and Y, each pair held in two fields, while angle
   * has a single field.
   */
  @NonNull
  public final AutoResizeEditText editTextInputLength2;

  @NonNull
  public final AutoResizeEditText editTextInputX1;

  @NonNull
  public final AutoResizeEditText editTextInputX2;

  @NonNull
  public final AutoResizeEditText editTextInputY1;

  @NonNull
  public final AutoResizeEditText editTextInputY2;

  @NonNull
  public final ImageButton imageButtonInputPanelChange;

  @NonNull
  public final LinearLayout viewPanelJZB;

  @NonNull
  public final LinearLayout viewPanelXDZB;

  /**
   * Private, so the only way to get an instance is through bind once all ten lookups have
   * succeeded. The parameter order matches the lookup order there.
   */
  private CadmainInputPanelLineYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputAngle,
      @NonNull AutoResizeEditText editTextInputLength1,
      @NonNull AutoResizeEditText editTextInputLength2,
      @NonNull AutoResizeEditText editTextInputX1, @NonNull AutoResizeEditText editTextInputX2,
      @NonNull AutoResizeEditText editTextInputY1, @NonNull AutoResizeEditText editTextInputY2,
      @NonNull ImageButton imageButtonInputPanelChange, @NonNull LinearLayout viewPanelJZB,
      @NonNull LinearLayout viewPanelXDZB) {
    this.rootView = rootView;
    this.editTextInputAngle = editTextInputAngle;
    this.editTextInputLength1 = editTextInputLength1;
    this.editTextInputLength2 = editTextInputLength2;
    this.editTextInputX1 = editTextInputX1;
    this.editTextInputX2 = editTextInputX2;
    this.editTextInputY1 = editTextInputY1;
    this.editTextInputY2 = editTextInputY2;
    this.imageButtonInputPanelChange = imageButtonInputPanelChange;
    this.viewPanelJZB = viewPanelJZB;
    this.viewPanelXDZB = viewPanelXDZB;
  }

  /**
   * Returns the LinearLayout passed to bind itself, so changes through it reach the shown layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelLineYzBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static CadmainInputPanelLineYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attachToRoot is false makes the inflater create layout params from
    // it without adding the view. Adding happens in the next lines only when requested.
    View root = inflater.inflate(R.layout.cadmain_input_panel_line_yz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelLineYzBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The block is left either by the return at its end or by a break. Only a break reaches the
    // exception after it, carrying the id of the first view that was not found.
    missingId: {
      id = R.id.editTextInputAngle;
      // findViewById searches rootView and its whole subtree. The assignment throws
      // ClassCastException if the view found has a different class.
      AutoResizeEditText editTextInputAngle = rootView.findViewById(id);
      if (editTextInputAngle == null) {
        break missingId;
      }

      id = R.id.editTextInputLength1;
      AutoResizeEditText editTextInputLength1 = rootView.findViewById(id);
      if (editTextInputLength1 == null) {
        break missingId;
      }

      id = R.id.editTextInputLength2;
      AutoResizeEditText editTextInputLength2 = rootView.findViewById(id);
      if (editTextInputLength2 == null) {
        break missingId;
      }

      id = R.id.editTextInputX1;
      AutoResizeEditText editTextInputX1 = rootView.findViewById(id);
      if (editTextInputX1 == null) {
        break missingId;
      }

      id = R.id.editTextInputX2;
      AutoResizeEditText editTextInputX2 = rootView.findViewById(id);
      if (editTextInputX2 == null) {
        break missingId;
      }

      id = R.id.editTextInputY1;
      AutoResizeEditText editTextInputY1 = rootView.findViewById(id);
      if (editTextInputY1 == null) {
        break missingId;
      }

      id = R.id.editTextInputY2;
      AutoResizeEditText editTextInputY2 = rootView.findViewById(id);
      if (editTextInputY2 == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanelChange;
      ImageButton imageButtonInputPanelChange = rootView.findViewById(id);
      if (imageButtonInputPanelChange == null) {
        break missingId;
      }

      // The layout id keeps the underscore, viewPanel_JZB, which the field name drops.
      id = R.id.viewPanel_JZB;
      LinearLayout viewPanelJZB = rootView.findViewById(id);
      if (viewPanelJZB == null) {
        break missingId;
      }

      id = R.id.viewPanel_XDZB;
      LinearLayout viewPanelXDZB = rootView.findViewById(id);
      if (viewPanelXDZB == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout, even when every
      // child was found.
      return new CadmainInputPanelLineYzBinding((LinearLayout) rootView, editTextInputAngle,
          editTextInputLength1, editTextInputLength2, editTextInputX1, editTextInputX2,
          editTextInputY1, editTextInputY2, imageButtonInputPanelChange, viewPanelJZB,
          viewPanelXDZB);
    }
    // For example, if editTextInputX2 is missing, id equals R.id.editTextInputX2 at the break, so
    // the message names that id. The five views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
