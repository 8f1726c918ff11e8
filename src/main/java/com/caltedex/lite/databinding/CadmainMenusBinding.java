/*
 * Holds typed references to the views of the cadmain_menus layout: a HorizontalScrollView holding
 * ten image buttons, each paired with a padding child, plus two FrameLayouts. inflate creates the
 * tree from that layout resource and forwards its root to bind. bind finds each required child by
 * id, binds every padding child through CadmainPaddingSpaceViewBinding, and passes the results to
 * the private constructor. The root comes back through getRoot and the children through public
 * final fields. A missing id makes bind throw before any instance exists, so a binding never
 * carries a null view.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * Nothing here changes after construction; the fields keep whatever views bind found, even if the
 * tree is modified later.
 */
public final class CadmainMenusBinding
    implements ViewBinding {
  /**
   * Private, so the root is read only through getRoot, the method ViewBinding defines; the field
   * type matches the cast made in bind.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ImageButton imageButtonCmdColor;

  /**
   * Padding entries are nested bindings, so the views inside a padding child are reached through
   * this object, not through a direct field of this class.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdColorPadding;

  @NonNull
  public final ImageButton imageButtonCmdDim;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdDimPadding;

  @NonNull
  public final ImageButton imageButtonCmdDraw;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdDrawPadding;

  @NonNull
  public final ImageButton imageButtonCmdEditVip;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdEditVipPadding;

  @NonNull
  public final ImageButton imageButtonCmdLayer;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdLayerPadding;

  @NonNull
  public final ImageButton imageButtonCmdLayout;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdLayoutPadding;

  @NonNull
  public final ImageButton imageButtonCmdMeasure;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdMeasurePadding;

  @NonNull
  public final ImageButton imageButtonCmdToolBox;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdToolBoxPadding;

  @NonNull
  public final ImageButton imageButtonCmdView3dChange;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdView3dChangePadding;

  @NonNull
  public final ImageButton imageButtonCmdView3dMode;

  @NonNull
  public final CadmainPaddingSpaceViewBinding imageButtonCmdView3dModePadding;

  /**
   * Only the Dim and EditVip entries have a FrameLayout; the other eight image buttons have just
   * the button and its padding.
   */
  @NonNull
  public final FrameLayout viewShowCmdDim;

  @NonNull
  public final FrameLayout viewShowCmdEditVip;

  /**
   * Only bind calls this, after every lookup succeeded. With 23 positional arguments of a few
   * repeated types, the order here and in bind's call must match exactly, because a mismatch still
   * compiles and binds fields to the wrong views.
   */
  private CadmainMenusBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ImageButton imageButtonCmdColor,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdColorPadding,
      @NonNull ImageButton imageButtonCmdDim,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdDimPadding,
      @NonNull ImageButton imageButtonCmdDraw,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdDrawPadding,
      @NonNull ImageButton imageButtonCmdEditVip,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdEditVipPadding,
      @NonNull ImageButton imageButtonCmdLayer,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdLayerPadding,
      @NonNull ImageButton imageButtonCmdLayout,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdLayoutPadding,
      @NonNull ImageButton imageButtonCmdMeasure,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdMeasurePadding,
      @NonNull ImageButton imageButtonCmdToolBox,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdToolBoxPadding,
      @NonNull ImageButton imageButtonCmdView3dChange,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdView3dChangePadding,
      @NonNull ImageButton imageButtonCmdView3dMode,
      @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdView3dModePadding,
      @NonNull FrameLayout viewShowCmdDim, @NonNull FrameLayout viewShowCmdEditVip) {
    this.rootView = rootView;
    this.imageButtonCmdColor = imageButtonCmdColor;
    this.imageButtonCmdColorPadding = imageButtonCmdColorPadding;
    this.imageButtonCmdDim = imageButtonCmdDim;
    this.imageButtonCmdDimPadding = imageButtonCmdDimPadding;
    this.imageButtonCmdDraw = imageButtonCmdDraw;
    this.imageButtonCmdDrawPadding = imageButtonCmdDrawPadding;
    this.imageButtonCmdEditVip = imageButtonCmdEditVip;
    this.imageButtonCmdEditVipPadding = imageButtonCmdEditVipPadding;
    this.imageButtonCmdLayer = imageButtonCmdLayer;
    this.imageButtonCmdLayerPadding = imageButtonCmdLayerPadding;
    this.imageButtonCmdLayout = imageButtonCmdLayout;
    this.imageButtonCmdLayoutPadding = imageButtonCmdLayoutPadding;
    this.imageButtonCmdMeasure = imageButtonCmdMeasure;
    this.imageButtonCmdMeasurePadding = imageButtonCmdMeasurePadding;
    this.imageButtonCmdToolBox = imageButtonCmdToolBox;
    this.imageButtonCmdToolBoxPadding = imageButtonCmdToolBoxPadding;
    this.imageButtonCmdView3dChange = imageButtonCmdView3dChange;
    this.imageButtonCmdView3dChangePadding = imageButtonCmdView3dChangePadding;
    this.imageButtonCmdView3dMode = imageButtonCmdView3dMode;
    this.imageButtonCmdView3dModePadding = imageButtonCmdView3dModePadding;
    this.viewShowCmdDim = viewShowCmdDim;
    this.viewShowCmdEditVip = viewShowCmdEditVip;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    // This is the layout's own root as given to bind, never the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static CadmainMenusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the return value is always the layout root, and a non-null
    // parent only provides layout parameters. Attaching afterwards through addView still gives the
    // parent the new child, while bind receives the right view.
    View root = inflater.inflate(R.layout.cadmain_menus, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException,
    // after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainMenusBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The lookup order fixes which missing view is named. For example, with both
    // imageButtonCmd_layer and viewShowCmd_Dim absent, the block is left at the layer button and
    // the message names that view alone.
    missingId: {
      id = R.id.imageButtonCmd_color;
      ImageButton imageButtonCmdColor = rootView.findViewById(id);
      if (imageButtonCmdColor == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_color_padding;
      // Fetched as a plain View; its specific type is left to CadmainPaddingSpaceViewBinding.bind
      // in the next step.
      View imageButtonCmdColorPadding = rootView.findViewById(id);
      if (imageButtonCmdColorPadding == null) {
        break missingId;
      }
      // The nested binding is built immediately, so any exception from it ends bind before the
      // later ids are checked.
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdColorPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdColorPadding);

      id = R.id.imageButtonCmd_Dim;
      ImageButton imageButtonCmdDim = rootView.findViewById(id);
      if (imageButtonCmdDim == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_Dim_padding;
      View imageButtonCmdDimPadding = rootView.findViewById(id);
      if (imageButtonCmdDimPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdDimPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdDimPadding);

      id = R.id.imageButtonCmd_draw;
      ImageButton imageButtonCmdDraw = rootView.findViewById(id);
      if (imageButtonCmdDraw == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_draw_padding;
      View imageButtonCmdDrawPadding = rootView.findViewById(id);
      if (imageButtonCmdDrawPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdDrawPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdDrawPadding);

      id = R.id.imageButtonCmd_edit_vip;
      ImageButton imageButtonCmdEditVip = rootView.findViewById(id);
      if (imageButtonCmdEditVip == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_edit_vip_padding;
      View imageButtonCmdEditVipPadding = rootView.findViewById(id);
      if (imageButtonCmdEditVipPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdEditVipPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdEditVipPadding);

      id = R.id.imageButtonCmd_layer;
      ImageButton imageButtonCmdLayer = rootView.findViewById(id);
      if (imageButtonCmdLayer == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_layer_padding;
      View imageButtonCmdLayerPadding = rootView.findViewById(id);
      if (imageButtonCmdLayerPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdLayerPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdLayerPadding);

      id = R.id.imageButtonCmd_layout;
      ImageButton imageButtonCmdLayout = rootView.findViewById(id);
      if (imageButtonCmdLayout == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_layout_padding;
      View imageButtonCmdLayoutPadding = rootView.findViewById(id);
      if (imageButtonCmdLayoutPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdLayoutPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdLayoutPadding);

      id = R.id.imageButtonCmd_measure;
      ImageButton imageButtonCmdMeasure = rootView.findViewById(id);
      if (imageButtonCmdMeasure == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_measure_padding;
      View imageButtonCmdMeasurePadding = rootView.findViewById(id);
      if (imageButtonCmdMeasurePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdMeasurePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdMeasurePadding);

      id = R.id.imageButtonCmd_ToolBox;
      ImageButton imageButtonCmdToolBox = rootView.findViewById(id);
      if (imageButtonCmdToolBox == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_ToolBox_padding;
      View imageButtonCmdToolBoxPadding = rootView.findViewById(id);
      if (imageButtonCmdToolBoxPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdToolBoxPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdToolBoxPadding);

      id = R.id.imageButtonCmd_view3d_change;
      ImageButton imageButtonCmdView3dChange = rootView.findViewById(id);
      if (imageButtonCmdView3dChange == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_view3d_change_padding;
      View imageButtonCmdView3dChangePadding = rootView.findViewById(id);
      if (imageButtonCmdView3dChangePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdView3dChangePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdView3dChangePadding);

      id = R.id.imageButtonCmd_view3d_mode;
      ImageButton imageButtonCmdView3dMode = rootView.findViewById(id);
      if (imageButtonCmdView3dMode == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_view3d_mode_padding;
      View imageButtonCmdView3dModePadding = rootView.findViewById(id);
      if (imageButtonCmdView3dModePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdView3dModePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdView3dModePadding);

      id = R.id.viewShowCmd_Dim;
      FrameLayout viewShowCmdDim = rootView.findViewById(id);
      if (viewShowCmdDim == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_edit_vip;
      FrameLayout viewShowCmdEditVip = rootView.findViewById(id);
      if (viewShowCmdEditVip == null) {
        break missingId;
      }

      // All 22 children have been found by this point. The only remaining failure is the cast,
      // which throws ClassCastException when rootView is not a HorizontalScrollView.
      return new CadmainMenusBinding((HorizontalScrollView) rootView, imageButtonCmdColor,
          binding_imageButtonCmdColorPadding, imageButtonCmdDim, binding_imageButtonCmdDimPadding,
          imageButtonCmdDraw, binding_imageButtonCmdDrawPadding, imageButtonCmdEditVip,
          binding_imageButtonCmdEditVipPadding, imageButtonCmdLayer,
          binding_imageButtonCmdLayerPadding, imageButtonCmdLayout,
          binding_imageButtonCmdLayoutPadding, imageButtonCmdMeasure,
          binding_imageButtonCmdMeasurePadding, imageButtonCmdToolBox,
          binding_imageButtonCmdToolBoxPadding, imageButtonCmdView3dChange,
          binding_imageButtonCmdView3dChangePadding, imageButtonCmdView3dMode,
          binding_imageButtonCmdView3dModePadding, viewShowCmdDim, viewShowCmdEditVip);
    }
    // Only a break lands here, leaving id set to the first absent view. getResourceName maps that
    // int to its package:type/entry name, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a resource exception, so a handler for a
    // mismatched layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
