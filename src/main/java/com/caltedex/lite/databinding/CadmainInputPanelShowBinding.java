/*
 * Looks up a fixed set of views inside the inflated cadmain_input_panel_show layout and keeps a
 * typed, non-null reference to each, so callers can reach them without their own findViewById
 * calls. Control runs from either inflate overload into bind, which checks every required id in
 * turn and calls the private constructor only when all of them are found. If any lookup fails, no
 * binding is built and a NullPointerException naming the first missing id is thrown instead. The
 * binding holds references only and keeps no other state.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.rensabex.view.CADInputPanelAngle_GZ;
import com.rensabex.view.CADInputPanelCircle_GZ;
import com.rensabex.view.CADInputPanelCircle_YZ;
import com.rensabex.view.CADInputPanelCoords_GZ;
import com.rensabex.view.CADInputPanelCoords_YZ;
import com.rensabex.view.CADInputPanelDigital_GZ;
import com.rensabex.view.CADInputPanelDigital_YZ;
import com.rensabex.view.CADInputPanelLine_GZ;
import com.rensabex.view.CADInputPanelLine_YZ;
import com.rensabex.view.CADInputPanelMeasureAngle;
import com.rensabex.view.CADInputPanelMeasureArc;
import com.rensabex.view.CADInputPanelMeasureArea;
import com.rensabex.view.CADInputPanelMeasureCircle;
import com.rensabex.view.CADInputPanelMeasureCoord;
import com.rensabex.view.CADInputPanelMeasureLength;
import com.rensabex.view.CADInputPanelMeasureLine;
import com.rensabex.view.CADInputPanelMeasurePLine;
import com.rensabex.view.CADInputPanelRectangle_GZ;
import com.rensabex.view.CADInputPanelRectangle_YZ;
import com.rensabex.view.CADInputPanelSegment_GZ;
import com.rensabex.view.CADInputPanelSegment_YZ;

/**
 * Holds twenty-four child-view references plus the root, all assigned once in the constructor;
 * they point at the same objects that sit in the view tree, so changes made through them show on
 * screen.
 */
public final class CadmainInputPanelShowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower FrameLayout
   * type instead of plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelRecord22;

  @NonNull
  public final ImageView imageViewMeasureResult;

  /**
   * The twenty-one custom panel fields from here on come from com.rensabex.view and are filled by
   * bind from ids whose names differ from the field names only by the underscore, for example
   * viewInputPanelAngle_GZ feeds viewInputPanelAngleGZ.
   */
  @NonNull
  public final CADInputPanelAngle_GZ viewInputPanelAngleGZ;

  @NonNull
  public final CADInputPanelCircle_GZ viewInputPanelCircleGZ;

  @NonNull
  public final CADInputPanelCircle_YZ viewInputPanelCircleYZ;

  @NonNull
  public final CADInputPanelCoords_GZ viewInputPanelCoordsGZ;

  @NonNull
  public final CADInputPanelCoords_YZ viewInputPanelCoordsYZ;

  @NonNull
  public final CADInputPanelDigital_GZ viewInputPanelDigitalGZ;

  @NonNull
  public final CADInputPanelDigital_YZ viewInputPanelDigitalYZ;

  @NonNull
  public final CADInputPanelLine_GZ viewInputPanelLineGZ;

  @NonNull
  public final CADInputPanelLine_YZ viewInputPanelLineYZ;

  @NonNull
  public final CADInputPanelMeasureAngle viewInputPanelMeasureAngle;

  @NonNull
  public final CADInputPanelMeasureArc viewInputPanelMeasureArc;

  @NonNull
  public final CADInputPanelMeasureArea viewInputPanelMeasureArea;

  @NonNull
  public final CADInputPanelMeasureCircle viewInputPanelMeasureCircle;

  @NonNull
  public final CADInputPanelMeasureCoord viewInputPanelMeasureCoord;

  @NonNull
  public final CADInputPanelMeasureLength viewInputPanelMeasureLength;

  @NonNull
  public final CADInputPanelMeasureLine viewInputPanelMeasureLine;

  @NonNull
  public final CADInputPanelMeasurePLine viewInputPanelMeasurePLine;

  @NonNull
  public final CADInputPanelRectangle_GZ viewInputPanelRectangleGZ;

  @NonNull
  public final CADInputPanelRectangle_YZ viewInputPanelRectangleYZ;

  @NonNull
  public final CADInputPanelSegment_GZ viewInputPanelSegmentGZ;

  @NonNull
  public final CADInputPanelSegment_YZ viewInputPanelSegmentYZ;

  @NonNull
  public final FrameLayout viewMeasureRecordSave;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which pass a non-null
   * value for every argument.
   */
  private CadmainInputPanelShowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imageButtonInputPanelRecord22, @NonNull ImageView imageViewMeasureResult,
      @NonNull CADInputPanelAngle_GZ viewInputPanelAngleGZ,
      @NonNull CADInputPanelCircle_GZ viewInputPanelCircleGZ,
      @NonNull CADInputPanelCircle_YZ viewInputPanelCircleYZ,
      @NonNull CADInputPanelCoords_GZ viewInputPanelCoordsGZ,
      @NonNull CADInputPanelCoords_YZ viewInputPanelCoordsYZ,
      @NonNull CADInputPanelDigital_GZ viewInputPanelDigitalGZ,
      @NonNull CADInputPanelDigital_YZ viewInputPanelDigitalYZ,
      @NonNull CADInputPanelLine_GZ viewInputPanelLineGZ,
      @NonNull CADInputPanelLine_YZ viewInputPanelLineYZ,
      @NonNull CADInputPanelMeasureAngle viewInputPanelMeasureAngle,
      @NonNull CADInputPanelMeasureArc viewInputPanelMeasureArc,
      @NonNull CADInputPanelMeasureArea viewInputPanelMeasureArea,
      @NonNull CADInputPanelMeasureCircle viewInputPanelMeasureCircle,
      @NonNull CADInputPanelMeasureCoord viewInputPanelMeasureCoord,
      @NonNull CADInputPanelMeasureLength viewInputPanelMeasureLength,
      @NonNull CADInputPanelMeasureLine viewInputPanelMeasureLine,
      @NonNull CADInputPanelMeasurePLine viewInputPanelMeasurePLine,
      @NonNull CADInputPanelRectangle_GZ viewInputPanelRectangleGZ,
      @NonNull CADInputPanelRectangle_YZ viewInputPanelRectangleYZ,
      @NonNull CADInputPanelSegment_GZ viewInputPanelSegmentGZ,
      @NonNull CADInputPanelSegment_YZ viewInputPanelSegmentYZ,
      @NonNull FrameLayout viewMeasureRecordSave) {
    this.rootView = rootView;
    this.imageButtonInputPanelRecord22 = imageButtonInputPanelRecord22;
    this.imageViewMeasureResult = imageViewMeasureResult;
    this.viewInputPanelAngleGZ = viewInputPanelAngleGZ;
    this.viewInputPanelCircleGZ = viewInputPanelCircleGZ;
    this.viewInputPanelCircleYZ = viewInputPanelCircleYZ;
    this.viewInputPanelCoordsGZ = viewInputPanelCoordsGZ;
    this.viewInputPanelCoordsYZ = viewInputPanelCoordsYZ;
    this.viewInputPanelDigitalGZ = viewInputPanelDigitalGZ;
    this.viewInputPanelDigitalYZ = viewInputPanelDigitalYZ;
    this.viewInputPanelLineGZ = viewInputPanelLineGZ;
    this.viewInputPanelLineYZ = viewInputPanelLineYZ;
    this.viewInputPanelMeasureAngle = viewInputPanelMeasureAngle;
    this.viewInputPanelMeasureArc = viewInputPanelMeasureArc;
    this.viewInputPanelMeasureArea = viewInputPanelMeasureArea;
    this.viewInputPanelMeasureCircle = viewInputPanelMeasureCircle;
    this.viewInputPanelMeasureCoord = viewInputPanelMeasureCoord;
    this.viewInputPanelMeasureLength = viewInputPanelMeasureLength;
    this.viewInputPanelMeasureLine = viewInputPanelMeasureLine;
    this.viewInputPanelMeasurePLine = viewInputPanelMeasurePLine;
    this.viewInputPanelRectangleGZ = viewInputPanelRectangleGZ;
    this.viewInputPanelRectangleYZ = viewInputPanelRectangleYZ;
    this.viewInputPanelSegmentGZ = viewInputPanelSegmentGZ;
    this.viewInputPanelSegmentYZ = viewInputPanelSegmentYZ;
    this.viewMeasureRecordSave = viewMeasureRecordSave;
  }

  /**
   * Returns the same FrameLayout that was given to bind, which is the top of the inflated layout
   * when reached through inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and must be added
   * to one by the caller if it is to be shown.
   */
  @NonNull
  public static CadmainInputPanelShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since the root is added
   * with parent.addView and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static CadmainInputPanelShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit the
    // parent without adding the view yet, so the return value is the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.cadmain_input_panel_show, parent, false);
    // Attaching happens here, after inflation, so the returned binding still wraps the layout root
    // and not the parent group.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id in the freshly inflated layout surfaces from bind as a NullPointerException,
    // so inflate never returns a partly filled binding.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, but rootView must be a FrameLayout, or the cast at
   * the end throws a ClassCastException after all lookups succeed.
   */
  @NonNull
  public static CadmainInputPanelShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path
    // below, with id still holding the id that failed.
    missingId: {
      // The order of these lookups decides which id is reported: if both this button and
      // imageViewMeasureResult were missing, only this one would be named.
      id = R.id.imageButtonInputPanel_Record22;
      ImageButton imageButtonInputPanelRecord22 = (ImageButton) rootView.findViewById(id);
      if (imageButtonInputPanelRecord22 == null) {
        break missingId;
      }

      id = R.id.imageViewMeasureResult;
      ImageView imageViewMeasureResult = (ImageView) rootView.findViewById(id);
      if (imageViewMeasureResult == null) {
        break missingId;
      }

      id = R.id.viewInputPanelAngle_GZ;
      // findViewById searches rootView and all its descendants; if the id belongs to a view of a
      // different class, this cast throws a ClassCastException rather than taking the missing-view
      // path.
      CADInputPanelAngle_GZ viewInputPanelAngleGZ = (CADInputPanelAngle_GZ) rootView.findViewById(id);
      if (viewInputPanelAngleGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelCircle_GZ;
      CADInputPanelCircle_GZ viewInputPanelCircleGZ = (CADInputPanelCircle_GZ) rootView.findViewById(id);
      if (viewInputPanelCircleGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelCircle_YZ;
      CADInputPanelCircle_YZ viewInputPanelCircleYZ = (CADInputPanelCircle_YZ) rootView.findViewById(id);
      if (viewInputPanelCircleYZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelCoords_GZ;
      CADInputPanelCoords_GZ viewInputPanelCoordsGZ = (CADInputPanelCoords_GZ) rootView.findViewById(id);
      if (viewInputPanelCoordsGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelCoords_YZ;
      CADInputPanelCoords_YZ viewInputPanelCoordsYZ = (CADInputPanelCoords_YZ) rootView.findViewById(id);
      if (viewInputPanelCoordsYZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelDigital_GZ;
      CADInputPanelDigital_GZ viewInputPanelDigitalGZ = (CADInputPanelDigital_GZ) rootView.findViewById(id);
      if (viewInputPanelDigitalGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelDigital_YZ;
      CADInputPanelDigital_YZ viewInputPanelDigitalYZ = (CADInputPanelDigital_YZ) rootView.findViewById(id);
      if (viewInputPanelDigitalYZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelLine_GZ;
      CADInputPanelLine_GZ viewInputPanelLineGZ = (CADInputPanelLine_GZ) rootView.findViewById(id);
      if (viewInputPanelLineGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelLine_YZ;
      CADInputPanelLine_YZ viewInputPanelLineYZ = (CADInputPanelLine_YZ) rootView.findViewById(id);
      if (viewInputPanelLineYZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureAngle;
      CADInputPanelMeasureAngle viewInputPanelMeasureAngle = (CADInputPanelMeasureAngle) rootView.findViewById(id);
      if (viewInputPanelMeasureAngle == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureArc;
      CADInputPanelMeasureArc viewInputPanelMeasureArc = (CADInputPanelMeasureArc) rootView.findViewById(id);
      if (viewInputPanelMeasureArc == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureArea;
      CADInputPanelMeasureArea viewInputPanelMeasureArea = (CADInputPanelMeasureArea) rootView.findViewById(id);
      if (viewInputPanelMeasureArea == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureCircle;
      CADInputPanelMeasureCircle viewInputPanelMeasureCircle = (CADInputPanelMeasureCircle) rootView.findViewById(id);
      if (viewInputPanelMeasureCircle == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureCoord;
      CADInputPanelMeasureCoord viewInputPanelMeasureCoord = (CADInputPanelMeasureCoord) rootView.findViewById(id);
      if (viewInputPanelMeasureCoord == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureLength;
      CADInputPanelMeasureLength viewInputPanelMeasureLength = (CADInputPanelMeasureLength) rootView.findViewById(id);
      if (viewInputPanelMeasureLength == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureLine;
      CADInputPanelMeasureLine viewInputPanelMeasureLine = (CADInputPanelMeasureLine) rootView.findViewById(id);
      if (viewInputPanelMeasureLine == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasurePLine;
      CADInputPanelMeasurePLine viewInputPanelMeasurePLine = (CADInputPanelMeasurePLine) rootView.findViewById(id);
      if (viewInputPanelMeasurePLine == null) {
        break missingId;
      }

      id = R.id.viewInputPanelRectangle_GZ;
      CADInputPanelRectangle_GZ viewInputPanelRectangleGZ = (CADInputPanelRectangle_GZ) rootView.findViewById(id);
      if (viewInputPanelRectangleGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelRectangle_YZ;
      CADInputPanelRectangle_YZ viewInputPanelRectangleYZ = (CADInputPanelRectangle_YZ) rootView.findViewById(id);
      if (viewInputPanelRectangleYZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelSegment_GZ;
      CADInputPanelSegment_GZ viewInputPanelSegmentGZ = (CADInputPanelSegment_GZ) rootView.findViewById(id);
      if (viewInputPanelSegmentGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelSegment_YZ;
      CADInputPanelSegment_YZ viewInputPanelSegmentYZ = (CADInputPanelSegment_YZ) rootView.findViewById(id);
      if (viewInputPanelSegmentYZ == null) {
        break missingId;
      }

      id = R.id.viewMeasureRecordSave;
      FrameLayout viewMeasureRecordSave = (FrameLayout) rootView.findViewById(id);
      if (viewMeasureRecordSave == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null, which makes every @NonNull
      // field hold in practice.
      return new CadmainInputPanelShowBinding((FrameLayout) rootView, imageButtonInputPanelRecord22,
          imageViewMeasureResult, viewInputPanelAngleGZ, viewInputPanelCircleGZ,
          viewInputPanelCircleYZ, viewInputPanelCoordsGZ, viewInputPanelCoordsYZ,
          viewInputPanelDigitalGZ, viewInputPanelDigitalYZ, viewInputPanelLineGZ,
          viewInputPanelLineYZ, viewInputPanelMeasureAngle, viewInputPanelMeasureArc,
          viewInputPanelMeasureArea, viewInputPanelMeasureCircle, viewInputPanelMeasureCoord,
          viewInputPanelMeasureLength, viewInputPanelMeasureLine, viewInputPanelMeasurePLine,
          viewInputPanelRectangleGZ, viewInputPanelRectangleYZ, viewInputPanelSegmentGZ,
          viewInputPanelSegmentYZ, viewMeasureRecordSave);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // imageViewMeasureResult is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so the failure matches the non-null contract of the fields;
    // the caller gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
