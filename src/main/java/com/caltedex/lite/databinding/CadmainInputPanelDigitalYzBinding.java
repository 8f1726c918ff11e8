/*
 * Binds the views of one inflated layout, a LinearLayout root holding two AutoResizeEditText
 * fields, to typed public fields. Both inflate methods end in bind, and bind can also take a view
 * that was inflated elsewhere. It finds each field by id, so a returned binding has every field
 * set and non-null.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.AutoResizeEditText;

public final class CadmainInputPanelDigitalYzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputDigital1;

  @NonNull
  public final AutoResizeEditText editTextInputDigital2;

  private CadmainInputPanelDigitalYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputDigital1,
      @NonNull AutoResizeEditText editTextInputDigital2) {
    this.rootView = rootView;
    this.editTextInputDigital1 = editTextInputDigital1;
    this.editTextInputDigital2 = editTextInputDigital2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelDigitalYzBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static CadmainInputPanelDigitalYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater build layout params from
    // that parent without attaching the view. The next lines attach it only when asked.
    View root = inflater.inflate(R.layout.cadmain_input_panel_digital_yz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelDigitalYzBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.editTextInputDigital1;
      AutoResizeEditText editTextInputDigital1 = rootView.findViewById(id);
      if (editTextInputDigital1 == null) {
        break missingId;
      }

      id = R.id.editTextInputDigital2;
      AutoResizeEditText editTextInputDigital2 = rootView.findViewById(id);
      if (editTextInputDigital2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // both fields were found.
      return new CadmainInputPanelDigitalYzBinding((LinearLayout) rootView, editTextInputDigital1,
          editTextInputDigital2);
    }
    // For example, if editTextInputDigital1 is found but editTextInputDigital2 is not, id still
    // holds R.id.editTextInputDigital2 here. Its full package:type/entry name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
