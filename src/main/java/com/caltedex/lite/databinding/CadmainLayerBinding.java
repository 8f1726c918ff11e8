/*
 * Wraps an inflated layer-panel layout in one object whose final fields point straight at its
 * child views: six command buttons, each with a padding sub-binding, five image views, a list
 * view, a horizontal scroll view and five frame layouts. Callers either inflate the layout through
 * an inflate overload or pass an already inflated root to bind. Both routes end in bind, which
 * looks up every child by id, and only bind calls the private constructor. Lookups happen once, so
 * later access to a view is a field read rather than a search of the view tree. A layout that
 * lacks any expected id makes bind throw instead of returning a partly filled object.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainLayerBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; getRoot returns this same object on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCmdLayerClose;

  @NonNull
  public final Button buttonCmdLayerCloseOther;

  /**
   * Holds a nested binding built around the view with id buttonCmd_Layer_close_other_padding, not
   * the raw view; the other padding fields follow the same pattern for their own ids.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerCloseOtherPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerClosePadding;

  @NonNull
  public final Button buttonCmdLayerCurrent;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerCurrentPadding;

  @NonNull
  public final Button buttonCmdLayerList;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerListPadding;

  @NonNull
  public final Button buttonCmdLayerOpenAll;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerOpenAllPadding;

  @NonNull
  public final Button buttonCmdLayerPrevious;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdLayerPreviousPadding;

  /**
   * Bound from the id of the same name; bind accepts no layout that lacks any of the five image
   * view ids.
   */
  @NonNull
  public final ImageView imageViewLayerCloseOtherVip;

  @NonNull
  public final ImageView imageViewLayerCurrentVip;

  @NonNull
  public final ImageView imageViewLayerOpenAllVip;

  @NonNull
  public final ImageView imageViewLayerPreviousVip;

  @NonNull
  public final ImageView imageViewLayerVip;

  @NonNull
  public final ListView listViewLayer;

  @NonNull
  public final HorizontalScrollView viewLayerMenus;

  @NonNull
  public final FrameLayout viewShowCmdLayerClose;

  @NonNull
  public final FrameLayout viewShowCmdLayerCloseOther;

  @NonNull
  public final FrameLayout viewShowCmdLayerCurrent;

  @NonNull
  public final FrameLayout viewShowCmdLayerOpenAll;

  @NonNull
  public final FrameLayout viewShowCmdLayerPrevious;

  /**
   * Private, so instances come only from bind after every argument has passed its null check; the
   * constructor stores references without checking or copying them.
   */
  private CadmainLayerBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCmdLayerClose, @NonNull Button buttonCmdLayerCloseOther,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerCloseOtherPadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerClosePadding,
      @NonNull Button buttonCmdLayerCurrent,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerCurrentPadding,
      @NonNull Button buttonCmdLayerList,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerListPadding,
      @NonNull Button buttonCmdLayerOpenAll,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerOpenAllPadding,
      @NonNull Button buttonCmdLayerPrevious,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdLayerPreviousPadding,
      @NonNull ImageView imageViewLayerCloseOtherVip, @NonNull ImageView imageViewLayerCurrentVip,
      @NonNull ImageView imageViewLayerOpenAllVip, @NonNull ImageView imageViewLayerPreviousVip,
      @NonNull ImageView imageViewLayerVip, @NonNull ListView listViewLayer,
      @NonNull HorizontalScrollView viewLayerMenus,
      @NonNull FrameLayout viewShowCmdLayerClose,
      @NonNull FrameLayout viewShowCmdLayerCloseOther,
      @NonNull FrameLayout viewShowCmdLayerCurrent,
      @NonNull FrameLayout viewShowCmdLayerOpenAll,
      @NonNull FrameLayout viewShowCmdLayerPrevious) {
    this.rootView = rootView;
    this.buttonCmdLayerClose = buttonCmdLayerClose;
    this.buttonCmdLayerCloseOther = buttonCmdLayerCloseOther;
    this.buttonCmdLayerCloseOtherPadding = buttonCmdLayerCloseOtherPadding;
    this.buttonCmdLayerClosePadding = buttonCmdLayerClosePadding;
    this.buttonCmdLayerCurrent = buttonCmdLayerCurrent;
    this.buttonCmdLayerCurrentPadding = buttonCmdLayerCurrentPadding;
    this.buttonCmdLayerList = buttonCmdLayerList;
    this.buttonCmdLayerListPadding = buttonCmdLayerListPadding;
    this.buttonCmdLayerOpenAll = buttonCmdLayerOpenAll;
    this.buttonCmdLayerOpenAllPadding = buttonCmdLayerOpenAllPadding;
    this.buttonCmdLayerPrevious = buttonCmdLayerPrevious;
    this.buttonCmdLayerPreviousPadding = buttonCmdLayerPreviousPadding;
    this.imageViewLayerCloseOtherVip = imageViewLayerCloseOtherVip;
    this.imageViewLayerCurrentVip = imageViewLayerCurrentVip;
    this.imageViewLayerOpenAllVip = imageViewLayerOpenAllVip;
    this.imageViewLayerPreviousVip = imageViewLayerPreviousVip;
    this.imageViewLayerVip = imageViewLayerVip;
    this.listViewLayer = listViewLayer;
    this.viewLayerMenus = viewLayerMenus;
    this.viewShowCmdLayerClose = viewShowCmdLayerClose;
    this.viewShowCmdLayerCloseOther = viewShowCmdLayerCloseOther;
    this.viewShowCmdLayerCurrent = viewShowCmdLayerCurrent;
    this.viewShowCmdLayerOpenAll = viewShowCmdLayerOpenAll;
    this.viewShowCmdLayerPrevious = viewShowCmdLayerPrevious;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout that bind received; this is the view a
   * caller adds to a container when inflate was not asked to attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the returned root is
   * detached and its layout attributes have no parent to build layout params from.
   */
  @NonNull
  public static CadmainLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot: a non-null parent then only supplies fitting layout
    // params, and the inflater returns the layout root itself rather than the parent, which bind
    // needs as its argument.
    View root = inflater.inflate(R.layout.cadmain_layer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing an id still throws here even though its
    // root is already attached to the parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; the root must be a LinearLayout, because of the cast at the
   * end, and must contain every id checked below somewhere in its subtree, since findViewById
   * searches all descendants.
   */
  @NonNull
  public static CadmainLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so at a break id still holds the id that failed;
    // success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Ids are checked in a fixed order: if both buttonCmd_Layer_close and listViewLayer were
      // absent, the exception would name only buttonCmd_Layer_close, the earlier one.
      id = R.id.buttonCmd_Layer_close;
      Button buttonCmdLayerClose = rootView.findViewById(id);
      if (buttonCmdLayerClose == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_close_other;
      Button buttonCmdLayerCloseOther = rootView.findViewById(id);
      if (buttonCmdLayerCloseOther == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_close_other_padding;
      // Padding views are fetched as plain View because only their nested binding is kept; the
      // binding then takes the same name with a 1 suffix.
      View buttonCmdLayerCloseOtherPadding = rootView.findViewById(id);
      if (buttonCmdLayerCloseOtherPadding == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so CadmainPaddingSpaceViewBinding.bind never
      // receives null from this method.
      CadmainPaddingSpaceViewBinding buttonCmdLayerCloseOtherPadding1 = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerCloseOtherPadding);

      id = R.id.buttonCmd_Layer_close_padding;
      View buttonCmdLayerClosePadding = rootView.findViewById(id);
      if (buttonCmdLayerClosePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonCmdLayerClosePadding1 = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerClosePadding);

      id = R.id.buttonCmd_Layer_current;
      Button buttonCmdLayerCurrent = rootView.findViewById(id);
      if (buttonCmdLayerCurrent == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_current_padding;
      View buttonCmdLayerCurrentPadding = rootView.findViewById(id);
      if (buttonCmdLayerCurrentPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonCmdLayerCurrentPadding1 = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerCurrentPadding);

      id = R.id.buttonCmd_Layer_list;
      Button buttonCmdLayerList = rootView.findViewById(id);
      if (buttonCmdLayerList == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_list_padding;
      View buttonCmdLayerListPadding = rootView.findViewById(id);
      if (buttonCmdLayerListPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonCmdLayerListPadding1 = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerListPadding);

      id = R.id.buttonCmd_Layer_open_all;
      Button buttonCmdLayerOpenAll = rootView.findViewById(id);
      if (buttonCmdLayerOpenAll == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_open_all_padding;
      View buttonCmdLayerOpenAllPadding = rootView.findViewById(id);
      if (buttonCmdLayerOpenAllPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonCmdLayerOpenAllPadding1 = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerOpenAllPadding);

      id = R.id.buttonCmd_Layer_previous;
      Button buttonCmdLayerPrevious = rootView.findViewById(id);
      if (buttonCmdLayerPrevious == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Layer_previous_padding;
      View buttonCmdLayerPreviousPadding = rootView.findViewById(id);
      if (buttonCmdLayerPreviousPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding buttonCmdLayerPreviousPadding1 = CadmainPaddingSpaceViewBinding.bind(buttonCmdLayerPreviousPadding);

      id = R.id.imageViewLayerCloseOtherVip;
      ImageView imageViewLayerCloseOtherVip = rootView.findViewById(id);
      if (imageViewLayerCloseOtherVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerCurrentVip;
      ImageView imageViewLayerCurrentVip = rootView.findViewById(id);
      if (imageViewLayerCurrentVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerOpenAllVip;
      ImageView imageViewLayerOpenAllVip = rootView.findViewById(id);
      if (imageViewLayerOpenAllVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerPreviousVip;
      ImageView imageViewLayerPreviousVip = rootView.findViewById(id);
      if (imageViewLayerPreviousVip == null) {
        break missingId;
      }

      id = R.id.imageViewLayerVip;
      ImageView imageViewLayerVip = rootView.findViewById(id);
      if (imageViewLayerVip == null) {
        break missingId;
      }

      id = R.id.listViewLayer;
      ListView listViewLayer = rootView.findViewById(id);
      if (listViewLayer == null) {
        break missingId;
      }

      id = R.id.viewLayerMenus;
      HorizontalScrollView viewLayerMenus = rootView.findViewById(id);
      if (viewLayerMenus == null) {
        break missingId;
      }

      // The five FrameLayout lookups come last, so a layout missing one of them gets through every
      // earlier lookup and wrapping step before failing here.
      id = R.id.viewShowCmd_Layer_close;
      FrameLayout viewShowCmdLayerClose = rootView.findViewById(id);
      if (viewShowCmdLayerClose == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_close_other;
      FrameLayout viewShowCmdLayerCloseOther = rootView.findViewById(id);
      if (viewShowCmdLayerCloseOther == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_current;
      FrameLayout viewShowCmdLayerCurrent = rootView.findViewById(id);
      if (viewShowCmdLayerCurrent == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_open_all;
      FrameLayout viewShowCmdLayerOpenAll = rootView.findViewById(id);
      if (viewShowCmdLayerOpenAll == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Layer_previous;
      FrameLayout viewShowCmdLayerPrevious = rootView.findViewById(id);
      if (viewShowCmdLayerPrevious == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; a root that is not a LinearLayout then
      // fails with ClassCastException rather than the missing-id exception.
      return new CadmainLayerBinding((LinearLayout) rootView, buttonCmdLayerClose,
          buttonCmdLayerCloseOther, buttonCmdLayerCloseOtherPadding1, buttonCmdLayerClosePadding1,
          buttonCmdLayerCurrent, buttonCmdLayerCurrentPadding1, buttonCmdLayerList,
          buttonCmdLayerListPadding1, buttonCmdLayerOpenAll, buttonCmdLayerOpenAllPadding1,
          buttonCmdLayerPrevious, buttonCmdLayerPreviousPadding1, imageViewLayerCloseOtherVip,
          imageViewLayerCurrentVip, imageViewLayerOpenAllVip, imageViewLayerPreviousVip,
          imageViewLayerVip, listViewLayer, viewLayerMenus, viewShowCmdLayerClose,
          viewShowCmdLayerCloseOther, viewShowCmdLayerCurrent, viewShowCmdLayerOpenAll,
          viewShowCmdLayerPrevious);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message names the id from the layout file rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches a layout that
    // lacks a required view; no partly bound object ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
