/*
 * Holds typed references to the views of the cadmain_measure layout, whose root is a
 * HorizontalScrollView. The inflate overloads build the view tree from that layout, optionally add
 * it to a parent, and pass the root to bind. bind looks up every required child by id, wraps each
 * padding child in a CadmainPaddingSpaceViewBinding, and hands all references to the private
 * constructor. Callers then reach the root through getRoot and the children through public final
 * fields. If any required id is not found, bind throws instead of returning, so an instance never
 * holds a null view.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * Every field is assigned once in the constructor, so the binding keeps the views found at bind
 * time and never searches the tree again. If a view is later removed or replaced, the field still
 * points at the old object.
 */
public final class CadmainMeasureBinding
    implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; its
   * type is HorizontalScrollView because bind casts the root to that class.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonCmdMeasureAngle;

  /**
   * Padding children are held as nested bindings rather than plain views, so their inner views are
   * reached through this object; each of the eight buttons has one.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureAnglePadding;

  @NonNull
  public final Button buttonCmdMeasureArc;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureArcPadding;

  @NonNull
  public final Button buttonCmdMeasureArea;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureAreaPadding;

  @NonNull
  public final Button buttonCmdMeasureCoords;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureCoordsPadding;

  @NonNull
  public final Button buttonCmdMeasureEntity;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureEntityPadding;

  @NonNull
  public final Button buttonCmdMeasureLenth;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureLenthPadding;

  @NonNull
  public final Button buttonCmdMeasureRecord;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureRecordPadding;

  @NonNull
  public final Button buttonCmdMeasureScale;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureScalePadding;

  /**
   * Only the arc, entity and record entries have an image view, and only arc, entity, record and
   * scale have a FrameLayout below. The angle, area, coords and Lenth entries consist of a button
   * and its padding alone.
   */
  @NonNull
  public final ImageView imageViewMeasureArc;

  @NonNull
  public final ImageView imageViewMeasureEntity;

  @NonNull
  public final ImageView imageViewMeasureRecord;

  @NonNull
  public final FrameLayout viewShowCmdMeasureArc;

  @NonNull
  public final FrameLayout viewShowCmdMeasureEntity;

  @NonNull
  public final FrameLayout viewShowCmdMeasureRecord;

  @NonNull
  public final FrameLayout viewShowCmdMeasureScale;

  /**
   * Private, so bind is the only way to build an instance, and every argument has passed a null
   * check. Arguments are positional and many share a type, so swapping two Buttons or two padding
   * bindings in the call from bind would compile and attach fields to the wrong views.
   */
  private CadmainMeasureBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonCmdMeasureAngle,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureAnglePadding,
      @NonNull Button buttonCmdMeasureArc,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureArcPadding,
      @NonNull Button buttonCmdMeasureArea,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureAreaPadding,
      @NonNull Button buttonCmdMeasureCoords,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureCoordsPadding,
      @NonNull Button buttonCmdMeasureEntity,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureEntityPadding,
      @NonNull Button buttonCmdMeasureLenth,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureLenthPadding,
      @NonNull Button buttonCmdMeasureRecord,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureRecordPadding,
      @NonNull Button buttonCmdMeasureScale,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureScalePadding,
      @NonNull ImageView imageViewMeasureArc, @NonNull ImageView imageViewMeasureEntity,
      @NonNull ImageView imageViewMeasureRecord, @NonNull FrameLayout viewShowCmdMeasureArc,
      @NonNull FrameLayout viewShowCmdMeasureEntity,
      @NonNull FrameLayout viewShowCmdMeasureRecord,
      @NonNull FrameLayout viewShowCmdMeasureScale) {
    this.rootView = rootView;
    this.buttonCmdMeasureAngle = buttonCmdMeasureAngle;
    this.buttonCmdMeasureAnglePadding = buttonCmdMeasureAnglePadding;
    this.buttonCmdMeasureArc = buttonCmdMeasureArc;
    this.buttonCmdMeasureArcPadding = buttonCmdMeasureArcPadding;
    this.buttonCmdMeasureArea = buttonCmdMeasureArea;
    this.buttonCmdMeasureAreaPadding = buttonCmdMeasureAreaPadding;
    this.buttonCmdMeasureCoords = buttonCmdMeasureCoords;
    this.buttonCmdMeasureCoordsPadding = buttonCmdMeasureCoordsPadding;
    this.buttonCmdMeasureEntity = buttonCmdMeasureEntity;
    this.buttonCmdMeasureEntityPadding = buttonCmdMeasureEntityPadding;
    this.buttonCmdMeasureLenth = buttonCmdMeasureLenth;
    this.buttonCmdMeasureLenthPadding = buttonCmdMeasureLenthPadding;
    this.buttonCmdMeasureRecord = buttonCmdMeasureRecord;
    this.buttonCmdMeasureRecordPadding = buttonCmdMeasureRecordPadding;
    this.buttonCmdMeasureScale = buttonCmdMeasureScale;
    this.buttonCmdMeasureScalePadding = buttonCmdMeasureScalePadding;
    this.imageViewMeasureArc = imageViewMeasureArc;
    this.imageViewMeasureEntity = imageViewMeasureEntity;
    this.imageViewMeasureRecord = imageViewMeasureRecord;
    this.viewShowCmdMeasureArc = viewShowCmdMeasureArc;
    this.viewShowCmdMeasureEntity = viewShowCmdMeasureEntity;
    this.viewShowCmdMeasureRecord = viewShowCmdMeasureRecord;
    this.viewShowCmdMeasureScale = viewShowCmdMeasureScale;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // Returns the view that bind received. For the inflate overloads this is the top view of the
    // inflated layout, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static CadmainMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is created without layout parameters from
    // any container and is not added anywhere; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, even when attachToParent is true, so LayoutInflater
    // returns the layout's own root instead of the parent, while the parent still supplies layout
    // parameters. Attaching is done separately below, so bind receives the layout root in both
    // cases.
    View root = inflater.inflate(R.layout.cadmain_measure, parent, false);
    // A true attachToParent needs a non-null parent: with a null parent the addView call throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainMeasureBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The checks run in a fixed order, and that order decides which id is reported. For example,
    // if both the arc button and the scale frame are absent, the block is left at
    // buttonCmd_Measure_arc and the scale frame is never looked up.
    missingId: {
      id = R.id.buttonCmd_Measure_angle;
      Button buttonCmdMeasureAngle = rootView.findViewById(id);
      if (buttonCmdMeasureAngle == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_angle_padding;
      // Padding children are fetched as a plain View because their concrete type is left to the
      // nested binding, which is bound from this view below.
      View buttonCmdMeasureAnglePadding = rootView.findViewById(id);
      if (buttonCmdMeasureAnglePadding == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws leaves this
      // method at once, ahead of any missing-id check further down.
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureAnglePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureAnglePadding);

      id = R.id.buttonCmd_Measure_arc;
      Button buttonCmdMeasureArc = rootView.findViewById(id);
      if (buttonCmdMeasureArc == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_arc_padding;
      View buttonCmdMeasureArcPadding = rootView.findViewById(id);
      if (buttonCmdMeasureArcPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureArcPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureArcPadding);

      id = R.id.buttonCmd_Measure_area;
      Button buttonCmdMeasureArea = rootView.findViewById(id);
      if (buttonCmdMeasureArea == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_area_padding;
      View buttonCmdMeasureAreaPadding = rootView.findViewById(id);
      if (buttonCmdMeasureAreaPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureAreaPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureAreaPadding);

      id = R.id.buttonCmd_Measure_coords;
      Button buttonCmdMeasureCoords = rootView.findViewById(id);
      if (buttonCmdMeasureCoords == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_coords_padding;
      View buttonCmdMeasureCoordsPadding = rootView.findViewById(id);
      if (buttonCmdMeasureCoordsPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureCoordsPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureCoordsPadding);

      id = R.id.buttonCmd_Measure_entity;
      Button buttonCmdMeasureEntity = rootView.findViewById(id);
      if (buttonCmdMeasureEntity == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_entity_padding;
      View buttonCmdMeasureEntityPadding = rootView.findViewById(id);
      if (buttonCmdMeasureEntityPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureEntityPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureEntityPadding);

      id = R.id.buttonCmd_Measure_lenth;
      Button buttonCmdMeasureLenth = rootView.findViewById(id);
      if (buttonCmdMeasureLenth == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_lenth_padding;
      View buttonCmdMeasureLenthPadding = rootView.findViewById(id);
      if (buttonCmdMeasureLenthPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureLenthPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureLenthPadding);

      id = R.id.buttonCmd_Measure_record;
      Button buttonCmdMeasureRecord = rootView.findViewById(id);
      if (buttonCmdMeasureRecord == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_record_padding;
      View buttonCmdMeasureRecordPadding = rootView.findViewById(id);
      if (buttonCmdMeasureRecordPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureRecordPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureRecordPadding);

      id = R.id.buttonCmd_Measure_scale;
      Button buttonCmdMeasureScale = rootView.findViewById(id);
      if (buttonCmdMeasureScale == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_scale_padding;
      View buttonCmdMeasureScalePadding = rootView.findViewById(id);
      if (buttonCmdMeasureScalePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureScalePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureScalePadding);

      id = R.id.imageView_Measure_arc;
      ImageView imageViewMeasureArc = rootView.findViewById(id);
      if (imageViewMeasureArc == null) {
        break missingId;
      }

      id = R.id.imageView_Measure_entity;
      ImageView imageViewMeasureEntity = rootView.findViewById(id);
      if (imageViewMeasureEntity == null) {
        break missingId;
      }

      id = R.id.imageView_Measure_record;
      ImageView imageViewMeasureRecord = rootView.findViewById(id);
      if (imageViewMeasureRecord == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_arc;
      FrameLayout viewShowCmdMeasureArc = rootView.findViewById(id);
      if (viewShowCmdMeasureArc == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_entity;
      FrameLayout viewShowCmdMeasureEntity = rootView.findViewById(id);
      if (viewShowCmdMeasureEntity == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_record;
      FrameLayout viewShowCmdMeasureRecord = rootView.findViewById(id);
      if (viewShowCmdMeasureRecord == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_scale;
      FrameLayout viewShowCmdMeasureScale = rootView.findViewById(id);
      if (viewShowCmdMeasureScale == null) {
        break missingId;
      }

      // Reached only when all 23 child lookups succeeded. The root's class is not checked until
      // this cast, so a root of any other class passes every lookup and then fails here with
      // ClassCastException.
      return new CadmainMeasureBinding((HorizontalScrollView) rootView, buttonCmdMeasureAngle,
          binding_buttonCmdMeasureAnglePadding, buttonCmdMeasureArc,
          binding_buttonCmdMeasureArcPadding, buttonCmdMeasureArea,
          binding_buttonCmdMeasureAreaPadding, buttonCmdMeasureCoords,
          binding_buttonCmdMeasureCoordsPadding, buttonCmdMeasureEntity,
          binding_buttonCmdMeasureEntityPadding, buttonCmdMeasureLenth,
          binding_buttonCmdMeasureLenthPadding, buttonCmdMeasureRecord,
          binding_buttonCmdMeasureRecordPadding, buttonCmdMeasureScale,
          binding_buttonCmdMeasureScalePadding, imageViewMeasureArc, imageViewMeasureEntity,
          imageViewMeasureRecord, viewShowCmdMeasureArc, viewShowCmdMeasureEntity,
          viewShowCmdMeasureRecord, viewShowCmdMeasureScale);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // that int into its package:type/entry name, so the message names the view rather than showing
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException rather than as a resource or inflation
    // exception, so code that guards against a layout mismatch must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
