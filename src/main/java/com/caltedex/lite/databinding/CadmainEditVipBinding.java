/*
 * Binds the views of the cadmain_edit_vip layout to typed fields for five commands: chamfer,
 * extend, fillet, offset and trim. Each command has a button, a padding view wrapped in a
 * CadmainPaddingSpaceViewBinding, an ImageView and a FrameLayout, all under a HorizontalScrollView
 * root. The inflate overloads inflate the layout and pass its root to bind, which may also be
 * called on a view inflated elsewhere. bind fetches all twenty views in a fixed order and throws
 * on the first one it cannot find, so an instance exists only when every view was found. Fields
 * are final and set only by the private constructor.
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
 * Each command here owns four views rather than the two in CadmainEditBinding; the image and frame
 * fields are grouped by kind after the button and padding pairs.
 */
public final class CadmainEditVipBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a HorizontalScrollView so callers need no cast.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonCmdEditVipChamfer;

  /**
   * Holds the nested binding that bind makes from the chamfer padding view, not the view itself;
   * the other four padding fields work the same way.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipChamferPadding;

  @NonNull
  public final Button buttonCmdEditVipExtend;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipExtendPadding;

  @NonNull
  public final Button buttonCmdEditVipFillet;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipFilletPadding;

  @NonNull
  public final Button buttonCmdEditVipOffset;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipOffsetPadding;

  @NonNull
  public final Button buttonCmdEditVipTrim;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipTrimPadding;

  /**
   * Looked up after all five button and padding pairs, so a missing image is reported only when
   * every button and padding was found.
   */
  @NonNull
  public final ImageView imageViewEditVipChamfer;

  @NonNull
  public final ImageView imageViewEditVipExtend;

  @NonNull
  public final ImageView imageViewEditVipFillet;

  @NonNull
  public final ImageView imageViewEditVipOffset;

  @NonNull
  public final ImageView imageViewEditVipTrim;

  /**
   * Frames are the last group looked up, so a missing frame is reported only after all buttons,
   * paddings and images were found.
   */
  @NonNull
  public final FrameLayout viewShowCmdEditVipChamfer;

  @NonNull
  public final FrameLayout viewShowCmdEditVipExtend;

  @NonNull
  public final FrameLayout viewShowCmdEditVipFillet;

  @NonNull
  public final FrameLayout viewShowCmdEditVipOffset;

  @NonNull
  public final FrameLayout viewShowCmdEditVipTrim;

  /**
   * Private, so bind is the only way to create an instance; the twenty view arguments are stored
   * as given, with no check of their own.
   */
  private CadmainEditVipBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonCmdEditVipChamfer,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipChamferPadding,
      @NonNull Button buttonCmdEditVipExtend,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipExtendPadding,
      @NonNull Button buttonCmdEditVipFillet,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipFilletPadding,
      @NonNull Button buttonCmdEditVipOffset,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipOffsetPadding,
      @NonNull Button buttonCmdEditVipTrim,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditVipTrimPadding,
      @NonNull ImageView imageViewEditVipChamfer, @NonNull ImageView imageViewEditVipExtend,
      @NonNull ImageView imageViewEditVipFillet, @NonNull ImageView imageViewEditVipOffset,
      @NonNull ImageView imageViewEditVipTrim, @NonNull FrameLayout viewShowCmdEditVipChamfer,
      @NonNull FrameLayout viewShowCmdEditVipExtend, @NonNull FrameLayout viewShowCmdEditVipFillet,
      @NonNull FrameLayout viewShowCmdEditVipOffset, @NonNull FrameLayout viewShowCmdEditVipTrim) {
    this.rootView = rootView;
    this.buttonCmdEditVipChamfer = buttonCmdEditVipChamfer;
    this.buttonCmdEditVipChamferPadding = buttonCmdEditVipChamferPadding;
    this.buttonCmdEditVipExtend = buttonCmdEditVipExtend;
    this.buttonCmdEditVipExtendPadding = buttonCmdEditVipExtendPadding;
    this.buttonCmdEditVipFillet = buttonCmdEditVipFillet;
    this.buttonCmdEditVipFilletPadding = buttonCmdEditVipFilletPadding;
    this.buttonCmdEditVipOffset = buttonCmdEditVipOffset;
    this.buttonCmdEditVipOffsetPadding = buttonCmdEditVipOffsetPadding;
    this.buttonCmdEditVipTrim = buttonCmdEditVipTrim;
    this.buttonCmdEditVipTrimPadding = buttonCmdEditVipTrimPadding;
    this.imageViewEditVipChamfer = imageViewEditVipChamfer;
    this.imageViewEditVipExtend = imageViewEditVipExtend;
    this.imageViewEditVipFillet = imageViewEditVipFillet;
    this.imageViewEditVipOffset = imageViewEditVipOffset;
    this.imageViewEditVipTrim = imageViewEditVipTrim;
    this.viewShowCmdEditVipChamfer = viewShowCmdEditVipChamfer;
    this.viewShowCmdEditVipExtend = viewShowCmdEditVipExtend;
    this.viewShowCmdEditVipFillet = viewShowCmdEditVipFillet;
    this.viewShowCmdEditVipOffset = viewShowCmdEditVipOffset;
    this.viewShowCmdEditVipTrim = viewShowCmdEditVipTrim;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainEditVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no LayoutParams from one, so the caller
    // must place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainEditVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's root instead of
    // parent while still using parent, when one is given, for the root's LayoutParams; the attach,
    // if asked for, is done by hand.
    View root = inflater.inflate(R.layout.cadmain_edit_vip, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already among parent's
    // children.
    return bind(root);
  }

  /**
   * Each findViewById call searches rootView and its descendants. The order is every button
   * followed by its padding, chamfer through trim, then the five images, then the five frames; the
   * first null ends the search. For example, with both the trim button and the offset image
   * missing, the trim button is reported because buttons come first.
   */
  @NonNull
  public static CadmainEditVipBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonCmd_Edit_vip_chamfer;
      Button buttonCmdEditVipChamfer = rootView.findViewById(id);
      if (buttonCmdEditVipChamfer == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_chamfer_padding;
      // Fetched as a plain View since only the nested binding uses it; its concrete class is not
      // checked.
      View buttonCmdEditVipChamferPadding = rootView.findViewById(id);
      if (buttonCmdEditVipChamferPadding == null) {
        break missingId;
      }
      // Created right after its view is found, so earlier padding bindings have already been made
      // by the time a later lookup fails.
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipChamferPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipChamferPadding);

      id = R.id.buttonCmd_Edit_vip_extend;
      Button buttonCmdEditVipExtend = rootView.findViewById(id);
      if (buttonCmdEditVipExtend == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_extend_padding;
      View buttonCmdEditVipExtendPadding = rootView.findViewById(id);
      if (buttonCmdEditVipExtendPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipExtendPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipExtendPadding);

      id = R.id.buttonCmd_Edit_vip_fillet;
      Button buttonCmdEditVipFillet = rootView.findViewById(id);
      if (buttonCmdEditVipFillet == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_fillet_padding;
      View buttonCmdEditVipFilletPadding = rootView.findViewById(id);
      if (buttonCmdEditVipFilletPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipFilletPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipFilletPadding);

      id = R.id.buttonCmd_Edit_vip_offset;
      Button buttonCmdEditVipOffset = rootView.findViewById(id);
      if (buttonCmdEditVipOffset == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_offset_padding;
      View buttonCmdEditVipOffsetPadding = rootView.findViewById(id);
      if (buttonCmdEditVipOffsetPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipOffsetPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipOffsetPadding);

      id = R.id.buttonCmd_Edit_vip_trim;
      Button buttonCmdEditVipTrim = rootView.findViewById(id);
      if (buttonCmdEditVipTrim == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_trim_padding;
      View buttonCmdEditVipTrimPadding = rootView.findViewById(id);
      if (buttonCmdEditVipTrimPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipTrimPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipTrimPadding);

      // From here on each view is kept exactly as found, with no nested binding; only the padding
      // views get one.
      id = R.id.imageView_Edit_vip_chamfer;
      ImageView imageViewEditVipChamfer = rootView.findViewById(id);
      if (imageViewEditVipChamfer == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_vip_extend;
      ImageView imageViewEditVipExtend = rootView.findViewById(id);
      if (imageViewEditVipExtend == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_vip_fillet;
      ImageView imageViewEditVipFillet = rootView.findViewById(id);
      if (imageViewEditVipFillet == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_vip_offset;
      ImageView imageViewEditVipOffset = rootView.findViewById(id);
      if (imageViewEditVipOffset == null) {
        break missingId;
      }

      id = R.id.imageView_Edit_vip_trim;
      ImageView imageViewEditVipTrim = rootView.findViewById(id);
      if (imageViewEditVipTrim == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_chamfer;
      FrameLayout viewShowCmdEditVipChamfer = rootView.findViewById(id);
      if (viewShowCmdEditVipChamfer == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_extend;
      FrameLayout viewShowCmdEditVipExtend = rootView.findViewById(id);
      if (viewShowCmdEditVipExtend == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_fillet;
      FrameLayout viewShowCmdEditVipFillet = rootView.findViewById(id);
      if (viewShowCmdEditVipFillet == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_offset;
      FrameLayout viewShowCmdEditVipOffset = rootView.findViewById(id);
      if (viewShowCmdEditVipOffset == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_trim;
      FrameLayout viewShowCmdEditVipTrim = rootView.findViewById(id);
      if (viewShowCmdEditVipTrim == null) {
        break missingId;
      }

      // The cast comes after all twenty lookups, so a root that is not a HorizontalScrollView
      // throws ClassCastException even when every id is present.
      return new CadmainEditVipBinding((HorizontalScrollView) rootView, buttonCmdEditVipChamfer,
          binding_buttonCmdEditVipChamferPadding, buttonCmdEditVipExtend,
          binding_buttonCmdEditVipExtendPadding, buttonCmdEditVipFillet,
          binding_buttonCmdEditVipFilletPadding, buttonCmdEditVipOffset,
          binding_buttonCmdEditVipOffsetPadding, buttonCmdEditVipTrim,
          binding_buttonCmdEditVipTrimPadding, imageViewEditVipChamfer, imageViewEditVipExtend,
          imageViewEditVipFillet, imageViewEditVipOffset, imageViewEditVipTrim,
          viewShowCmdEditVipChamfer, viewShowCmdEditVipExtend, viewShowCmdEditVipFillet,
          viewShowCmdEditVipOffset, viewShowCmdEditVipTrim);
    }
    // This gives the full resource name, for example
    // "com.caltedex.lite:id/viewShowCmd_Edit_vip_fillet" when that frame is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id reaches the message; ids after it were never looked up, so other
    // absent views go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
