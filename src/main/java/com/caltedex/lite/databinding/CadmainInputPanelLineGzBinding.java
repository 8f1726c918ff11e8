/*
 * Binds a line-input layout to typed fields: four AutoResizeEditText fields, one ImageButton and
 * two LinearLayout panels, with a LinearLayout root. Both inflate methods delegate to bind. bind
 * finds each view by id in a fixed order and stops at the first one that is absent, so a returned
 * binding always has all seven fields set. The instance holds only these final references, so it
 * stays tied to the view tree it was built from.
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

public final class CadmainInputPanelLineGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputAngle;

  @NonNull
  public final AutoResizeEditText editTextInputLength;

  @NonNull
  public final AutoResizeEditText editTextInputX;

  @NonNull
  public final AutoResizeEditText editTextInputY;

  @NonNull
  public final ImageButton imageButtonInputPanelChange;

  /**
   * The field name drops the underscore that appears in the layout id viewPanel_JZB; the same
   * applies to viewPanelXDZB.
   */
  @NonNull
  public final LinearLayout viewPanelJZB;

  @NonNull
  public final LinearLayout viewPanelXDZB;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * matches the lookup order in bind.
   */
  private CadmainInputPanelLineGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputAngle,
      @NonNull AutoResizeEditText editTextInputLength, @NonNull AutoResizeEditText editTextInputX,
      @NonNull AutoResizeEditText editTextInputY,
      @NonNull ImageButton imageButtonInputPanelChange, @NonNull LinearLayout viewPanelJZB,
      @NonNull LinearLayout viewPanelXDZB) {
    this.rootView = rootView;
    this.editTextInputAngle = editTextInputAngle;
    this.editTextInputLength = editTextInputLength;
    this.editTextInputX = editTextInputX;
    this.editTextInputY = editTextInputY;
    this.imageButtonInputPanelChange = imageButtonInputPanelChange;
    this.viewPanelJZB = viewPanelJZB;
    this.viewPanelXDZB = viewPanelXDZB;
  }

  /**
   * Returns the same LinearLayout that bind received, so changes made through it reach the
   * displayed layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelLineGzBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelLineGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without attaching. Attaching is left to the next lines.
    View root = inflater.inflate(R.layout.cadmain_input_panel_line_gz, parent, false);
    // If this flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelLineGzBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block ends either by returning a binding or by breaking out. Only a break
    // reaches the exception below, with id still set to the view that was not found.
    missingId: {
      id = R.id.editTextInputAngle;
      // findViewById searches rootView and its descendants. Assigning the result to this type
      // throws ClassCastException if the view with that id has a different class.
      AutoResizeEditText editTextInputAngle = rootView.findViewById(id);
      if (editTextInputAngle == null) {
        break missingId;
      }

      id = R.id.editTextInputLength;
      AutoResizeEditText editTextInputLength = rootView.findViewById(id);
      if (editTextInputLength == null) {
        break missingId;
      }

      id = R.id.editTextInputX;
      AutoResizeEditText editTextInputX = rootView.findViewById(id);
      if (editTextInputX == null) {
        break missingId;
      }

      id = R.id.editTextInputY;
      AutoResizeEditText editTextInputY = rootView.findViewById(id);
      if (editTextInputY == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanelChange;
      ImageButton imageButtonInputPanelChange = rootView.findViewById(id);
      if (imageButtonInputPanelChange == null) {
        break missingId;
      }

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

      // The cast requires the root to be a LinearLayout; any other view class throws
      // ClassCastException here.
      return new CadmainInputPanelLineGzBinding((LinearLayout) rootView, editTextInputAngle,
          editTextInputLength, editTextInputX, editTextInputY, imageButtonInputPanelChange,
          viewPanelJZB, viewPanelXDZB);
    }
    // For example, if the four edit texts are found but imageButtonInputPanelChange is not, id is
    // R.id.imageButtonInputPanelChange here and the two panels are never looked up.
    // getResourceName turns the int into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
