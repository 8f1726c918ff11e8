/*
 * Binds the R.layout.cadmain_cmdview_3d_mode hierarchy, rooted at a HorizontalScrollView, to ten
 * required ImageButton fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the ten ids under that root in a fixed order and builds the binding only when all
 * are present. On the first missing id it stops and throws NullPointerException with that id's
 * resource name, so later ids are not checked. Instances hold only these final references and are
 * created only through bind.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainCmdview3dModeBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Each field name is its layout id with the underscore removed and the next letter capitalised;
   * for example, R.id.buttonView3D_en is held in buttonView3DEn.
   */
  @NonNull
  public final ImageButton buttonView3DBack;

  @NonNull
  public final ImageButton buttonView3DDown;

  @NonNull
  public final ImageButton buttonView3DEn;

  @NonNull
  public final ImageButton buttonView3DEs;

  @NonNull
  public final ImageButton buttonView3DFront;

  @NonNull
  public final ImageButton buttonView3DLeft;

  @NonNull
  public final ImageButton buttonView3DRight;

  @NonNull
  public final ImageButton buttonView3DUp;

  @NonNull
  public final ImageButton buttonView3DWn;

  @NonNull
  public final ImageButton buttonView3DWs;

  /**
   * Private; bind is the only caller, and it passes views it has already null-checked, so the
   * constructor just stores them.
   */
  private CadmainCmdview3dModeBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ImageButton buttonView3DBack, @NonNull ImageButton buttonView3DDown,
      @NonNull ImageButton buttonView3DEn, @NonNull ImageButton buttonView3DEs,
      @NonNull ImageButton buttonView3DFront, @NonNull ImageButton buttonView3DLeft,
      @NonNull ImageButton buttonView3DRight, @NonNull ImageButton buttonView3DUp,
      @NonNull ImageButton buttonView3DWn, @NonNull ImageButton buttonView3DWs) {
    this.rootView = rootView;
    this.buttonView3DBack = buttonView3DBack;
    this.buttonView3DDown = buttonView3DDown;
    this.buttonView3DEn = buttonView3DEn;
    this.buttonView3DEs = buttonView3DEs;
    this.buttonView3DFront = buttonView3DFront;
    this.buttonView3DLeft = buttonView3DLeft;
    this.buttonView3DRight = buttonView3DRight;
    this.buttonView3DUp = buttonView3DUp;
    this.buttonView3DWn = buttonView3DWn;
    this.buttonView3DWs = buttonView3DWs;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to build layout params
   * from.
   */
  @NonNull
  public static CadmainCmdview3dModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainCmdview3dModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the scroll view itself, which bind needs to
    // cast. Attaching happens afterwards only when attachToParent is true, and that case requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_cmdview_3d_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainCmdview3dModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break leaves id at the failing lookup. For example, if
    // buttonView3D_front is missing, the message names that id and the five ids after it are never
    // searched.
    missingId: {
      id = R.id.buttonView3D_back;
      ImageButton buttonView3DBack = rootView.findViewById(id);
      if (buttonView3DBack == null) {
        break missingId;
      }

      id = R.id.buttonView3D_down;
      ImageButton buttonView3DDown = rootView.findViewById(id);
      if (buttonView3DDown == null) {
        break missingId;
      }

      id = R.id.buttonView3D_en;
      ImageButton buttonView3DEn = rootView.findViewById(id);
      if (buttonView3DEn == null) {
        break missingId;
      }

      id = R.id.buttonView3D_es;
      ImageButton buttonView3DEs = rootView.findViewById(id);
      if (buttonView3DEs == null) {
        break missingId;
      }

      id = R.id.buttonView3D_front;
      ImageButton buttonView3DFront = rootView.findViewById(id);
      if (buttonView3DFront == null) {
        break missingId;
      }

      id = R.id.buttonView3D_left;
      ImageButton buttonView3DLeft = rootView.findViewById(id);
      if (buttonView3DLeft == null) {
        break missingId;
      }

      id = R.id.buttonView3D_right;
      ImageButton buttonView3DRight = rootView.findViewById(id);
      if (buttonView3DRight == null) {
        break missingId;
      }

      id = R.id.buttonView3D_up;
      ImageButton buttonView3DUp = rootView.findViewById(id);
      if (buttonView3DUp == null) {
        break missingId;
      }

      id = R.id.buttonView3D_wn;
      ImageButton buttonView3DWn = rootView.findViewById(id);
      if (buttonView3DWn == null) {
        break missingId;
      }

      id = R.id.buttonView3D_ws;
      ImageButton buttonView3DWs = rootView.findViewById(id);
      if (buttonView3DWs == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type shows up as ClassCastException only after
      // every button was found.
      return new CadmainCmdview3dModeBinding((HorizontalScrollView) rootView, buttonView3DBack,
          buttonView3DDown, buttonView3DEn, buttonView3DEs, buttonView3DFront, buttonView3DLeft,
          buttonView3DRight, buttonView3DUp, buttonView3DWn, buttonView3DWs);
    }
    // Converts the numeric id to its resource name so the exception text identifies the layout
    // entry; an id the resources cannot resolve makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
