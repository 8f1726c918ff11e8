/*
 * Gives typed access to the views of the cadmain_menus_toolbox layout. That layout is a
 * HorizontalScrollView holding four command buttons, each with a padding view wrapped in a
 * CadmainPaddingSpaceViewBinding, plus three image views and four frame layouts. inflate builds
 * the tree and hands it to bind, which may also be called directly on an existing tree. bind
 * performs fifteen lookups one at a time, and the first miss throws with that id's resource name.
 * An instance therefore exists only when every field is non-null, and the root is cast only after
 * all lookups pass.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/** @noinspection LombokGetterMayBeUsed, LombokSetterMayBeUsed */
public final class CadmainMenusToolboxBinding implements ViewBinding {
  private final HorizontalScrollView rootView;

  /**
   * Each Button is followed by its padding binding. The padding ids do not share the button ids'
   * exact spelling: buttonCmd_Edit_vip_BlockCount pairs with buttonCmd_Edit_vip_block_padding, and
   * buttonCmd_Edit_vip_CoordMark with buttonCmd_Edit_vip_coord_padding.
   */
  public final Button buttonCmdEditVipBlockCount;

  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipBlockPadding;

  public final Button buttonCmdEditVipCoordMark;

  public final CadmainPaddingSpaceViewBinding buttonCmdEditVipCoordPadding;

  public final Button buttonCmdFindReplace;

  public final CadmainPaddingSpaceViewBinding buttonCmdFindReplacePadding;

  public final Button buttonCmdViewTag;

  public final CadmainPaddingSpaceViewBinding buttonCmdViewTagPadding;

  /**
   * Unlike the padding views, these image views are kept as raw widgets with no nested binding.
   */
  public final ImageView imageViewEditVipBlockCount;

  public final ImageView imageViewFindReplace;

  /**
   * If the layout puts a different view class under these ids, the lookup fails with
   * ClassCastException instead of the missing-view error.
   */
  public final FrameLayout viewShowCmdEditVipBlockCount;

  public final FrameLayout viewShowCmdEditVipCoordMark;

  public final FrameLayout viewShowCmdFindReplace;

  public final FrameLayout viewShowCmdViewTag;

  public final ImageView viewVIPMarkCmdViewTag;

  /**
   * Reachable only from bind, whose null checks guarantee that none of these sixteen arguments is
   * null.
   */
  private CadmainMenusToolboxBinding(HorizontalScrollView rootView,
      Button buttonCmdEditVipBlockCount,
      CadmainPaddingSpaceViewBinding buttonCmdEditVipBlockPadding, Button buttonCmdEditVipCoordMark,
      CadmainPaddingSpaceViewBinding buttonCmdEditVipCoordPadding, Button buttonCmdFindReplace,
      CadmainPaddingSpaceViewBinding buttonCmdFindReplacePadding, Button buttonCmdViewTag,
      CadmainPaddingSpaceViewBinding buttonCmdViewTagPadding,
      ImageView imageViewEditVipBlockCount, ImageView imageViewFindReplace,
      FrameLayout viewShowCmdEditVipBlockCount, FrameLayout viewShowCmdEditVipCoordMark,
      FrameLayout viewShowCmdFindReplace, FrameLayout viewShowCmdViewTag,
      ImageView viewVIPMarkCmdViewTag) {
    this.rootView = rootView;
    this.buttonCmdEditVipBlockCount = buttonCmdEditVipBlockCount;
    this.buttonCmdEditVipBlockPadding = buttonCmdEditVipBlockPadding;
    this.buttonCmdEditVipCoordMark = buttonCmdEditVipCoordMark;
    this.buttonCmdEditVipCoordPadding = buttonCmdEditVipCoordPadding;
    this.buttonCmdFindReplace = buttonCmdFindReplace;
    this.buttonCmdFindReplacePadding = buttonCmdFindReplacePadding;
    this.buttonCmdViewTag = buttonCmdViewTag;
    this.buttonCmdViewTagPadding = buttonCmdViewTagPadding;
    this.imageViewEditVipBlockCount = imageViewEditVipBlockCount;
    this.imageViewFindReplace = imageViewFindReplace;
    this.viewShowCmdEditVipBlockCount = viewShowCmdEditVipBlockCount;
    this.viewShowCmdEditVipCoordMark = viewShowCmdEditVipCoordMark;
    this.viewShowCmdFindReplace = viewShowCmdFindReplace;
    this.viewShowCmdViewTag = viewShowCmdViewTag;
    this.viewVIPMarkCmdViewTag = viewVIPMarkCmdViewTag;
  }

  /**
   * Narrows the ViewBinding return type, so the caller gets the scroll view without casting.
   */
  @Override
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent and no attaching, so the caller must add getRoot() to a container
   * itself.
   */
  public static CadmainMenusToolboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CadmainMenusToolboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false, and the optional add below does the attaching, so bind
    // always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.cadmain_menus_toolbox, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CadmainMenusToolboxBinding bind(View rootView) {
    int id;
    // Any break jumps past the return to the throw below, while id still holds the id that was not
    // found.
    missingId: {
      id = R.id.buttonCmd_Edit_vip_BlockCount;
      Button buttonCmdEditVipBlockCount = rootView.findViewById(id);
      if (buttonCmdEditVipBlockCount == null) {
        break missingId;
      }

      // The padding lookup uses a plain View because only its presence matters before it is
      // wrapped.
      id = R.id.buttonCmd_Edit_vip_block_padding;
      View buttonCmdEditVipBlockPadding = rootView.findViewById(id);
      if (buttonCmdEditVipBlockPadding == null) {
        break missingId;
      }
      // The wrap cannot fail at this point, because the only thing it rejects is null.
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipBlockPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipBlockPadding);

      id = R.id.buttonCmd_Edit_vip_CoordMark;
      Button buttonCmdEditVipCoordMark = rootView.findViewById(id);
      if (buttonCmdEditVipCoordMark == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_vip_coord_padding;
      View buttonCmdEditVipCoordPadding = rootView.findViewById(id);
      if (buttonCmdEditVipCoordPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditVipCoordPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditVipCoordPadding);

      id = R.id.buttonCmd_find_replace;
      Button buttonCmdFindReplace = rootView.findViewById(id);
      if (buttonCmdFindReplace == null) {
        break missingId;
      }

      id = R.id.buttonCmd_find_replace_padding;
      View buttonCmdFindReplacePadding = rootView.findViewById(id);
      if (buttonCmdFindReplacePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdFindReplacePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdFindReplacePadding);

      id = R.id.buttonCmd_View_Tag;
      Button buttonCmdViewTag = rootView.findViewById(id);
      if (buttonCmdViewTag == null) {
        break missingId;
      }

      id = R.id.buttonCmd_View_Tag_padding;
      View buttonCmdViewTagPadding = rootView.findViewById(id);
      if (buttonCmdViewTagPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdViewTagPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdViewTagPadding);

      // From here on, the lookups have no nested bindings; each view is stored exactly as found.
      id = R.id.imageView_Edit_vip_BlockCount;
      ImageView imageViewEditVipBlockCount = rootView.findViewById(id);
      if (imageViewEditVipBlockCount == null) {
        break missingId;
      }

      id = R.id.imageView_find_replace;
      ImageView imageViewFindReplace = rootView.findViewById(id);
      if (imageViewFindReplace == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_BlockCount;
      FrameLayout viewShowCmdEditVipBlockCount = rootView.findViewById(id);
      if (viewShowCmdEditVipBlockCount == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Edit_vip_CoordMark;
      FrameLayout viewShowCmdEditVipCoordMark = rootView.findViewById(id);
      if (viewShowCmdEditVipCoordMark == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_find_replace;
      FrameLayout viewShowCmdFindReplace = rootView.findViewById(id);
      if (viewShowCmdFindReplace == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_View_Tag;
      FrameLayout viewShowCmdViewTag = rootView.findViewById(id);
      if (viewShowCmdViewTag == null) {
        break missingId;
      }

      // Last lookup, so on a layout with several missing ids this one is reported only if all the
      // others exist.
      id = R.id.viewVIPMark_Cmd_View_Tag;
      ImageView viewVIPMarkCmdViewTag = rootView.findViewById(id);
      if (viewVIPMarkCmdViewTag == null) {
        break missingId;
      }

      // All fifteen lookups have passed; the cast to HorizontalScrollView is the last way this
      // method can still fail.
      return new CadmainMenusToolboxBinding((HorizontalScrollView) rootView, buttonCmdEditVipBlockCount,
          binding_buttonCmdEditVipBlockPadding, buttonCmdEditVipCoordMark,
          binding_buttonCmdEditVipCoordPadding, buttonCmdFindReplace,
          binding_buttonCmdFindReplacePadding, buttonCmdViewTag,
          binding_buttonCmdViewTagPadding, imageViewEditVipBlockCount, imageViewFindReplace,
          viewShowCmdEditVipBlockCount, viewShowCmdEditVipCoordMark, viewShowCmdFindReplace,
          viewShowCmdViewTag, viewVIPMarkCmdViewTag);
    }
    // Reached only through a break. The message holds the full resource name, for example
    // "com.caltedex.lite:id/viewVIPMark_Cmd_View_Tag".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so callers need no throws clause. No binding is built when it fires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
