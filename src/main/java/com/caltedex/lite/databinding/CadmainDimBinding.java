/*
 * Binds the cadmain_dim layout, whose root is a HorizontalScrollView, to typed final fields
 * covering six dimension kinds: aligned, angle, arc, diameter, radius and rotated. Each kind gets
 * a Button, a padding view wrapped in a CadmainPaddingSpaceViewBinding, an ImageView and a
 * FrameLayout. Both inflate overloads inflate the layout and hand the root to bind. bind runs 24
 * lookups in three fixed passes: buttons and their paddings, then images, then frames. Only when
 * every lookup succeeds does bind pass all views to the private constructor; a missing view makes
 * it throw a NullPointerException that names the first absent resource.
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

public final class CadmainDimBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind obtains it by casting the view it was given.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * First of six Button fields, one per dimension kind. In bind, each button is looked up
   * immediately before its padding view.
   */
  @NonNull
  public final Button buttonCmdMeasureDimAligned;

  /**
   * Holds the binding that bind builds over the buttonCmd_Measure_dim_aligned_padding view, not
   * the view itself. The five other padding fields follow the same rule for their own kinds.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureDimAlignedPadding;

  @NonNull
  public final Button buttonCmdMeasureDimAngle;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureDimAnglePadding;

  @NonNull
  public final Button buttonCmdMeasureDimArc;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureDimArcPadding;

  @NonNull
  public final Button buttonCmdMeasureDimDiameter;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureDimDiameterPadding;

  @NonNull
  public final Button buttonCmdMeasureDimRadius;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureDimRadiusPadding;

  @NonNull
  public final Button buttonCmdMeasureDimRotated;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureDimRotatedPadding;

  /**
   * First of six ImageView fields, one per kind. All six are looked up only after every button and
   * padding view has been found.
   */
  @NonNull
  public final ImageView imageViewMeasureDimAligned;

  @NonNull
  public final ImageView imageViewMeasureDimAngle;

  @NonNull
  public final ImageView imageViewMeasureDimArc;

  @NonNull
  public final ImageView imageViewMeasureDimDiameter;

  @NonNull
  public final ImageView imageViewMeasureDimRadius;

  @NonNull
  public final ImageView imageViewMeasureDimRotated;

  /**
   * First of six FrameLayout fields, with ids viewShowCmd_Measure_dim_*. They are looked up last,
   * so a missing frame is reported only when every button, padding and image was found.
   */
  @NonNull
  public final FrameLayout viewShowCmdMeasureDimAligned;

  @NonNull
  public final FrameLayout viewShowCmdMeasureDimAngle;

  @NonNull
  public final FrameLayout viewShowCmdMeasureDimArc;

  @NonNull
  public final FrameLayout viewShowCmdMeasureDimDiameter;

  @NonNull
  public final FrameLayout viewShowCmdMeasureDimRadius;

  @NonNull
  public final FrameLayout viewShowCmdMeasureDimRotated;

  /**
   * Private, 25 positional parameters. Many share a type, so swapping two arguments in the call
   * from bind would still compile and would silently bind the wrong views to fields.
   */
  private CadmainDimBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonCmdMeasureDimAligned,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureDimAlignedPadding,
      @NonNull Button buttonCmdMeasureDimAngle,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureDimAnglePadding,
      @NonNull Button buttonCmdMeasureDimArc,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureDimArcPadding,
      @NonNull Button buttonCmdMeasureDimDiameter,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureDimDiameterPadding,
      @NonNull Button buttonCmdMeasureDimRadius,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureDimRadiusPadding,
      @NonNull Button buttonCmdMeasureDimRotated,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureDimRotatedPadding,
      @NonNull ImageView imageViewMeasureDimAligned, @NonNull ImageView imageViewMeasureDimAngle,
      @NonNull ImageView imageViewMeasureDimArc, @NonNull ImageView imageViewMeasureDimDiameter,
      @NonNull ImageView imageViewMeasureDimRadius, @NonNull ImageView imageViewMeasureDimRotated,
      @NonNull FrameLayout viewShowCmdMeasureDimAligned,
      @NonNull FrameLayout viewShowCmdMeasureDimAngle,
      @NonNull FrameLayout viewShowCmdMeasureDimArc,
      @NonNull FrameLayout viewShowCmdMeasureDimDiameter,
      @NonNull FrameLayout viewShowCmdMeasureDimRadius,
      @NonNull FrameLayout viewShowCmdMeasureDimRotated) {
    this.rootView = rootView;
    this.buttonCmdMeasureDimAligned = buttonCmdMeasureDimAligned;
    this.buttonCmdMeasureDimAlignedPadding = buttonCmdMeasureDimAlignedPadding;
    this.buttonCmdMeasureDimAngle = buttonCmdMeasureDimAngle;
    this.buttonCmdMeasureDimAnglePadding = buttonCmdMeasureDimAnglePadding;
    this.buttonCmdMeasureDimArc = buttonCmdMeasureDimArc;
    this.buttonCmdMeasureDimArcPadding = buttonCmdMeasureDimArcPadding;
    this.buttonCmdMeasureDimDiameter = buttonCmdMeasureDimDiameter;
    this.buttonCmdMeasureDimDiameterPadding = buttonCmdMeasureDimDiameterPadding;
    this.buttonCmdMeasureDimRadius = buttonCmdMeasureDimRadius;
    this.buttonCmdMeasureDimRadiusPadding = buttonCmdMeasureDimRadiusPadding;
    this.buttonCmdMeasureDimRotated = buttonCmdMeasureDimRotated;
    this.buttonCmdMeasureDimRotatedPadding = buttonCmdMeasureDimRotatedPadding;
    this.imageViewMeasureDimAligned = imageViewMeasureDimAligned;
    this.imageViewMeasureDimAngle = imageViewMeasureDimAngle;
    this.imageViewMeasureDimArc = imageViewMeasureDimArc;
    this.imageViewMeasureDimDiameter = imageViewMeasureDimDiameter;
    this.imageViewMeasureDimRadius = imageViewMeasureDimRadius;
    this.imageViewMeasureDimRotated = imageViewMeasureDimRotated;
    this.viewShowCmdMeasureDimAligned = viewShowCmdMeasureDimAligned;
    this.viewShowCmdMeasureDimAngle = viewShowCmdMeasureDimAngle;
    this.viewShowCmdMeasureDimArc = viewShowCmdMeasureDimArc;
    this.viewShowCmdMeasureDimDiameter = viewShowCmdMeasureDimDiameter;
    this.viewShowCmdMeasureDimRadius = viewShowCmdMeasureDimRadius;
    this.viewShowCmdMeasureDimRotated = viewShowCmdMeasureDimRotated;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainDimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and is left
    // unattached. The caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainDimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies layout params. Attaching happens
    // by hand below, and when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cadmain_dim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static CadmainDimBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    // Labeled block: each break jumps past the return to the throw after the block.
    missingId: {
      // Pass one: buttons and their padding views, taken in pairs in the order aligned, angle,
      // arc, diameter, radius, rotated.
      id = R.id.buttonCmd_Measure_dim_aligned;
      // findViewById matches rootView and any of its descendants, so nesting depth in the layout
      // does not matter.
      Button buttonCmdMeasureDimAligned = rootView.findViewById(id);
      if (buttonCmdMeasureDimAligned == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_dim_aligned_padding;
      View buttonCmdMeasureDimAlignedPadding = rootView.findViewById(id);
      if (buttonCmdMeasureDimAlignedPadding == null) {
        break missingId;
      }
      // Each padding view is wrapped right after its null check. Anything
      // CadmainPaddingSpaceViewBinding.bind throws escapes bind directly, without the missing-id
      // message.
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureDimAlignedPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureDimAlignedPadding);

      id = R.id.buttonCmd_Measure_dim_angle;
      Button buttonCmdMeasureDimAngle = rootView.findViewById(id);
      if (buttonCmdMeasureDimAngle == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_dim_angle_padding;
      View buttonCmdMeasureDimAnglePadding = rootView.findViewById(id);
      if (buttonCmdMeasureDimAnglePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureDimAnglePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureDimAnglePadding);

      id = R.id.buttonCmd_Measure_dim_arc;
      Button buttonCmdMeasureDimArc = rootView.findViewById(id);
      if (buttonCmdMeasureDimArc == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_dim_arc_padding;
      View buttonCmdMeasureDimArcPadding = rootView.findViewById(id);
      if (buttonCmdMeasureDimArcPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureDimArcPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureDimArcPadding);

      id = R.id.buttonCmd_Measure_dim_diameter;
      Button buttonCmdMeasureDimDiameter = rootView.findViewById(id);
      if (buttonCmdMeasureDimDiameter == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_dim_diameter_padding;
      View buttonCmdMeasureDimDiameterPadding = rootView.findViewById(id);
      if (buttonCmdMeasureDimDiameterPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureDimDiameterPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureDimDiameterPadding);

      id = R.id.buttonCmd_Measure_dim_radius;
      Button buttonCmdMeasureDimRadius = rootView.findViewById(id);
      if (buttonCmdMeasureDimRadius == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_dim_radius_padding;
      View buttonCmdMeasureDimRadiusPadding = rootView.findViewById(id);
      if (buttonCmdMeasureDimRadiusPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureDimRadiusPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureDimRadiusPadding);

      id = R.id.buttonCmd_Measure_dim_rotated;
      Button buttonCmdMeasureDimRotated = rootView.findViewById(id);
      if (buttonCmdMeasureDimRotated == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_dim_rotated_padding;
      View buttonCmdMeasureDimRotatedPadding = rootView.findViewById(id);
      if (buttonCmdMeasureDimRotatedPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureDimRotatedPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureDimRotatedPadding);

      // Pass two: the six ImageViews, in the same kind order as the buttons.
      id = R.id.imageView_Measure_dim_aligned;
      ImageView imageViewMeasureDimAligned = rootView.findViewById(id);
      if (imageViewMeasureDimAligned == null) {
        break missingId;
      }

      id = R.id.imageView_Measure_dim_angle;
      ImageView imageViewMeasureDimAngle = rootView.findViewById(id);
      if (imageViewMeasureDimAngle == null) {
        break missingId;
      }

      id = R.id.imageView_Measure_dim_arc;
      ImageView imageViewMeasureDimArc = rootView.findViewById(id);
      if (imageViewMeasureDimArc == null) {
        break missingId;
      }

      id = R.id.imageView_Measure_dim_diameter;
      ImageView imageViewMeasureDimDiameter = rootView.findViewById(id);
      if (imageViewMeasureDimDiameter == null) {
        break missingId;
      }

      id = R.id.imageView_Measure_dim_radius;
      ImageView imageViewMeasureDimRadius = rootView.findViewById(id);
      if (imageViewMeasureDimRadius == null) {
        break missingId;
      }

      id = R.id.imageView_Measure_dim_rotated;
      ImageView imageViewMeasureDimRotated = rootView.findViewById(id);
      if (imageViewMeasureDimRotated == null) {
        break missingId;
      }

      // Pass three: the six FrameLayouts, again in the same kind order.
      id = R.id.viewShowCmd_Measure_dim_aligned;
      FrameLayout viewShowCmdMeasureDimAligned = rootView.findViewById(id);
      if (viewShowCmdMeasureDimAligned == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_dim_angle;
      FrameLayout viewShowCmdMeasureDimAngle = rootView.findViewById(id);
      if (viewShowCmdMeasureDimAngle == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_dim_arc;
      FrameLayout viewShowCmdMeasureDimArc = rootView.findViewById(id);
      if (viewShowCmdMeasureDimArc == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_dim_diameter;
      FrameLayout viewShowCmdMeasureDimDiameter = rootView.findViewById(id);
      if (viewShowCmdMeasureDimDiameter == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_dim_radius;
      FrameLayout viewShowCmdMeasureDimRadius = rootView.findViewById(id);
      if (viewShowCmdMeasureDimRadius == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_dim_rotated;
      FrameLayout viewShowCmdMeasureDimRotated = rootView.findViewById(id);
      if (viewShowCmdMeasureDimRotated == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a HorizontalScrollView. Arguments
      // must match the constructor's parameter order exactly.
      return new CadmainDimBinding((HorizontalScrollView) rootView, buttonCmdMeasureDimAligned,
          binding_buttonCmdMeasureDimAlignedPadding, buttonCmdMeasureDimAngle,
          binding_buttonCmdMeasureDimAnglePadding, buttonCmdMeasureDimArc,
          binding_buttonCmdMeasureDimArcPadding, buttonCmdMeasureDimDiameter,
          binding_buttonCmdMeasureDimDiameterPadding, buttonCmdMeasureDimRadius,
          binding_buttonCmdMeasureDimRadiusPadding, buttonCmdMeasureDimRotated,
          binding_buttonCmdMeasureDimRotatedPadding, imageViewMeasureDimAligned,
          imageViewMeasureDimAngle, imageViewMeasureDimArc, imageViewMeasureDimDiameter,
          imageViewMeasureDimRadius, imageViewMeasureDimRotated, viewShowCmdMeasureDimAligned,
          viewShowCmdMeasureDimAngle, viewShowCmdMeasureDimArc, viewShowCmdMeasureDimDiameter,
          viewShowCmdMeasureDimRadius, viewShowCmdMeasureDimRotated);
    }
    // The name has the form package:id/entry. Because the passes stop at the first gap, if
    // imageView_Measure_dim_arc and buttonCmd_Measure_dim_radius are both missing, only the radius
    // button is named, since buttons are checked before images.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
