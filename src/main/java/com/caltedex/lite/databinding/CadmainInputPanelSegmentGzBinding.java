/*
 * Binds the cadmain_input_panel_segment_gz layout to typed fields. Both inflate overloads create
 * the tree and call bind. bind finds four AutoResizeEditText views, one ImageButton and two
 * LinearLayout panels under a LinearLayout root and hands all seven to the private constructor. A
 * missing id ends in a NullPointerException naming it, so an instance always holds every
 * reference.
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

/**
 * Only bind constructs this class, so every public field is non-null once an instance exists.
 */
public final class CadmainInputPanelSegmentGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * editTextInputAngle, editTextInputLength, editTextInputX and editTextInputY are found under ids
   * spelled exactly like the field names.
   */
  @NonNull
  public final AutoResizeEditText editTextInputAngle;

  @NonNull
  public final AutoResizeEditText editTextInputLength;

  @NonNull
  public final AutoResizeEditText editTextInputX;

  @NonNull
  public final AutoResizeEditText editTextInputY;

  /**
   * Typed ImageButton, so the view under R.id.imageButtonInputPanelChange must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton imageButtonInputPanelChange;

  /**
   * viewPanelJZB and viewPanelXDZB come from R.id.viewPanel_JZB and R.id.viewPanel_XDZB; the
   * underscore is dropped in the field names.
   */
  @NonNull
  public final LinearLayout viewPanelJZB;

  @NonNull
  public final LinearLayout viewPanelXDZB;

  private CadmainInputPanelSegmentGzBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelSegmentGzBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelSegmentGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build matching LayoutParams. Attaching happens through addView
    // below, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.cadmain_input_panel_segment_gz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelSegmentGzBinding bind(@NonNull View rootView) {
    int id;
    // The order is angle, length, X, Y, change button, then the two panels; id always holds the id
    // being checked, so the first absent view in this order is the one reported.
    missingId: {
      id = R.id.editTextInputAngle;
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

      // The root is cast to LinearLayout only after all seven lookups succeed, so a wrongly typed
      // root surfaces as ClassCastException here.
      return new CadmainInputPanelSegmentGzBinding((LinearLayout) rootView, editTextInputAngle,
          editTextInputLength, editTextInputX, editTextInputY, imageButtonInputPanelChange,
          viewPanelJZB, viewPanelXDZB);
    }
    // Example: if angle and length are found but editTextInputX is missing, the third check breaks
    // and the message ends with the resource name of editTextInputX.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
