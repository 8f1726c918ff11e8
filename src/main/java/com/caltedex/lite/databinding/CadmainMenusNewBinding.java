/*
 * Holds typed references to the views of the cadmain_menus_new layout: a HorizontalScrollView root
 * with six image buttons, each paired with a padding view that gets its own
 * CadmainPaddingSpaceViewBinding. An instance comes either from inflate, which builds the tree and
 * passes it to bind, or from bind on a tree inflated elsewhere. bind looks up twelve ids in a
 * fixed order and stops at the first one it cannot find. A returned binding therefore has every
 * field non-null, and the fields, being final, keep the views found at bind time.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/** @noinspection LombokGetterMayBeUsed, LombokSetterMayBeUsed */
public final class CadmainMenusNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to this type, so the layout's root must
   * be a HorizontalScrollView.
   */
  private final HorizontalScrollView rootView;

  /**
   * Each ImageButton field is followed by the binding for its padding view. The two halves of a
   * pair are looked up separately, and a miss on either one fails the whole bind.
   */
  public final ImageButton imageButtonCmdNewLayer;

  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewLayerPadding;

  public final ImageButton imageButtonCmdNewLayout;

  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewLayoutPadding;

  public final ImageButton imageButtonCmdNewMeasure;

  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewMeasurePadding;

  public final ImageButton imageButtonCmdNewToolBox;

  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewToolBoxPadding;

  public final ImageButton imageButtonCmdNewView3dChange;

  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewView3dChangePadding;

  public final ImageButton imageButtonCmdNewView3dMode;

  public final CadmainPaddingSpaceViewBinding imageButtonCmdNewView3dModePadding;

  /**
   * Private, so instances come only from bind, which passes only references it has checked for
   * null, in the same button-then-padding order as the fields.
   */
  private CadmainMenusNewBinding(HorizontalScrollView rootView,
      ImageButton imageButtonCmdNewLayer, CadmainPaddingSpaceViewBinding imageButtonCmdNewLayerPadding,
      ImageButton imageButtonCmdNewLayout, CadmainPaddingSpaceViewBinding imageButtonCmdNewLayoutPadding,
      ImageButton imageButtonCmdNewMeasure, CadmainPaddingSpaceViewBinding imageButtonCmdNewMeasurePadding,
      ImageButton imageButtonCmdNewToolBox, CadmainPaddingSpaceViewBinding imageButtonCmdNewToolBoxPadding,
      ImageButton imageButtonCmdNewView3dChange,
      CadmainPaddingSpaceViewBinding imageButtonCmdNewView3dChangePadding,
      ImageButton imageButtonCmdNewView3dMode,
      CadmainPaddingSpaceViewBinding imageButtonCmdNewView3dModePadding) {
    this.rootView = rootView;
    this.imageButtonCmdNewLayer = imageButtonCmdNewLayer;
    this.imageButtonCmdNewLayerPadding = imageButtonCmdNewLayerPadding;
    this.imageButtonCmdNewLayout = imageButtonCmdNewLayout;
    this.imageButtonCmdNewLayoutPadding = imageButtonCmdNewLayoutPadding;
    this.imageButtonCmdNewMeasure = imageButtonCmdNewMeasure;
    this.imageButtonCmdNewMeasurePadding = imageButtonCmdNewMeasurePadding;
    this.imageButtonCmdNewToolBox = imageButtonCmdNewToolBox;
    this.imageButtonCmdNewToolBoxPadding = imageButtonCmdNewToolBoxPadding;
    this.imageButtonCmdNewView3dChange = imageButtonCmdNewView3dChange;
    this.imageButtonCmdNewView3dChangePadding = imageButtonCmdNewView3dChangePadding;
    this.imageButtonCmdNewView3dMode = imageButtonCmdNewView3dMode;
    this.imageButtonCmdNewView3dModePadding = imageButtonCmdNewView3dModePadding;
  }

  /**
   * The covariant return type lets callers use scroll methods on the root without a cast.
   */
  @Override
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the tree is returned unattached and the inflater has no container from which
   * to build layout params for the root.
   */
  public static CadmainMenusNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CadmainMenusNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false in this call. The parent, when given, only shapes the root's
    // layout params, and attaching is done by hand below, so both cases reach bind with the same
    // detached-or-added root.
    View root = inflater.inflate(R.layout.cadmain_menus_new, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException before any
      // binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CadmainMenusNewBinding bind(View rootView) {
    // Always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Any break leaves the block without reaching the constructor and falls to the throw after it.
    // The label shares its name with the String below, which Java allows because labels live in
    // their own namespace.
    missingId: {
      id = R.id.imageButtonCmd_new_layer;
      // findViewById searches rootView and its descendants. A view of another type under this id
      // fails here with ClassCastException, not through the missing-view path.
      ImageButton imageButtonCmdNewLayer = rootView.findViewById(id);
      if (imageButtonCmdNewLayer == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_layer_padding;
      View imageButtonCmdNewLayerPadding = rootView.findViewById(id);
      if (imageButtonCmdNewLayerPadding == null) {
        break missingId;
      }
      // The nested bind only rejects null, which the check above has already ruled out, so this
      // step cannot throw.
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewLayerPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewLayerPadding);

      id = R.id.imageButtonCmd_new_layout;
      ImageButton imageButtonCmdNewLayout = rootView.findViewById(id);
      if (imageButtonCmdNewLayout == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_layout_padding;
      View imageButtonCmdNewLayoutPadding = rootView.findViewById(id);
      if (imageButtonCmdNewLayoutPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewLayoutPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewLayoutPadding);

      id = R.id.imageButtonCmd_new_measure;
      ImageButton imageButtonCmdNewMeasure = rootView.findViewById(id);
      if (imageButtonCmdNewMeasure == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_measure_padding;
      View imageButtonCmdNewMeasurePadding = rootView.findViewById(id);
      if (imageButtonCmdNewMeasurePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewMeasurePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewMeasurePadding);

      // Because ids are tried in this order, a layout missing several views reports only the
      // earliest, for example layer before ToolBox.
      id = R.id.imageButtonCmd_new_ToolBox;
      ImageButton imageButtonCmdNewToolBox = rootView.findViewById(id);
      if (imageButtonCmdNewToolBox == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_ToolBox_padding;
      View imageButtonCmdNewToolBoxPadding = rootView.findViewById(id);
      if (imageButtonCmdNewToolBoxPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewToolBoxPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewToolBoxPadding);

      id = R.id.imageButtonCmd_new_view3d_change;
      ImageButton imageButtonCmdNewView3dChange = rootView.findViewById(id);
      if (imageButtonCmdNewView3dChange == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_view3d_change_padding;
      View imageButtonCmdNewView3dChangePadding = rootView.findViewById(id);
      if (imageButtonCmdNewView3dChangePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewView3dChangePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewView3dChangePadding);

      id = R.id.imageButtonCmd_new_view3d_mode;
      ImageButton imageButtonCmdNewView3dMode = rootView.findViewById(id);
      if (imageButtonCmdNewView3dMode == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_new_view3d_mode_padding;
      View imageButtonCmdNewView3dModePadding = rootView.findViewById(id);
      if (imageButtonCmdNewView3dModePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_imageButtonCmdNewView3dModePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNewView3dModePadding);

      // The root cast happens only after all lookups succeed. A root of another type that holds
      // every id throws ClassCastException here rather than the missing-view error.
      return new CadmainMenusNewBinding((HorizontalScrollView) rootView, imageButtonCmdNewLayer,
          binding_imageButtonCmdNewLayerPadding, imageButtonCmdNewLayout,
          binding_imageButtonCmdNewLayoutPadding, imageButtonCmdNewMeasure,
          binding_imageButtonCmdNewMeasurePadding, imageButtonCmdNewToolBox,
          binding_imageButtonCmdNewToolBoxPadding, imageButtonCmdNewView3dChange,
          binding_imageButtonCmdNewView3dChangePadding, imageButtonCmdNewView3dMode,
          binding_imageButtonCmdNewView3dModePadding);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, for example
    // "com.caltedex.lite:id/imageButtonCmd_new_layer_padding".
    String missingId = rootView.getResources().getResourceName(id);
    // The throw comes before any constructor call, so a failed bind leaves no partly filled
    // binding behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
