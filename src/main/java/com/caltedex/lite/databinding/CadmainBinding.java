/*
 * Holds typed references to the views of the R.layout.cadmain hierarchy, so callers reach each
 * required child through a final field instead of repeated lookups. Either inflate overload
 * creates the hierarchy and hands its root to bind, or a caller passes an existing root straight
 * to bind. bind looks up every required id under the root in a fixed order and wraps two included
 * subtrees in their own binding classes. It builds the instance only when all are found, and
 * otherwise throws naming the first id that was absent. The object keeps no state beyond these
 * references, set once in the private constructor.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;

/**
 * Instances come only from bind, since the constructor is private; once construction succeeds
 * every field is final and non-null.
 */
public final class CadmainBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so the layout's top element must be a
   * FrameLayout or a subclass; getRoot returns this reference.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CAD_ViewMeasureRecord cadViewMeasureRecord;

  /**
   * The command tables from here through cmdTableView3D are TableLayouts, except
   * cmdTableMainMenus, which is a LinearLayout. A view of another type under one of these ids
   * makes bind fail with ClassCastException at the assignment, not with the missing-view
   * exception.
   */
  @NonNull
  public final TableLayout cmdTableColorItem;

  @NonNull
  public final TableLayout cmdTableDimItem;

  @NonNull
  public final TableLayout cmdTableDrawItem;

  @NonNull
  public final TableLayout cmdTableEditItem;

  @NonNull
  public final TableLayout cmdTableEditVipItem;

  @NonNull
  public final TableLayout cmdTableLayerItem;

  @NonNull
  public final TableLayout cmdTableLayoutItem;

  @NonNull
  public final LinearLayout cmdTableMainMenus;

  @NonNull
  public final TableLayout cmdTableMeasureItem;

  @NonNull
  public final TableLayout cmdTableToolBoxItem;

  @NonNull
  public final TableLayout cmdTableView;

  @NonNull
  public final TableLayout cmdTableView3D;

  @NonNull
  public final LinearLayout layoutEditVIPPanelView;

  @NonNull
  public final LinearLayout layoutFindResultView;

  @NonNull
  public final LinearLayout layoutMenusNew;

  @NonNull
  public final LinearLayout layoutViewTagPanelView;

  @NonNull
  public final LinearLayout linearLayoutBottomToolsBar;

  @NonNull
  public final LinearLayout linearLayoutDrawings;

  @NonNull
  public final LinearLayout linearLayoutParentToolsBar;

  @NonNull
  public final LinearLayout linearLayoutTopToolsBar;

  @NonNull
  public final LinearLayout linearLayoutTopToolsBarLeft;

  @NonNull
  public final LinearLayout linearLayoutTopToolsBarRight;

  @NonNull
  public final LinearLayout linearLayoutTopToolsBarRightToFullScreen;

  /**
   * Found by id only; bind sets no adapter or layout manager on it, so the caller must set both
   * before it can show items.
   */
  @NonNull
  public final RecyclerView quickCommendRecyclerView;

  /**
   * Holds a nested binding rather than a raw view: bind passes the view found under
   * viewInputPanelShow to CadmainInputPanelShowBinding.bind and stores the result.
   */
  @NonNull
  public final CadmainInputPanelShowBinding viewInputPanelShow;

  @NonNull
  public final CadmainInputPanelTipsBinding viewPanelTipsMessage;

  /**
   * The eight top-bar ImageButtons from here to viewTopUndo are plain lookups; no listeners are
   * set on them in this class.
   */
  @NonNull
  public final ImageButton viewTopBack;

  @NonNull
  public final ImageButton viewTopExitScreen;

  @NonNull
  public final ImageButton viewTopFitScreen;

  @NonNull
  public final ImageButton viewTopFullScreen;

  @NonNull
  public final ImageButton viewTopMenusShow;

  @NonNull
  public final ImageButton viewTopRedo;

  @NonNull
  public final ImageButton viewTopSave;

  @NonNull
  public final ImageButton viewTopUndo;

  /**
   * Does no checking of its own and only stores references; bind is its only caller and passes
   * views it has already null-checked.
   */
  private CadmainBinding(@NonNull FrameLayout rootView,
      @NonNull CAD_ViewMeasureRecord cadViewMeasureRecord, @NonNull TableLayout cmdTableColorItem,
      @NonNull TableLayout cmdTableDimItem, @NonNull TableLayout cmdTableDrawItem,
      @NonNull TableLayout cmdTableEditItem, @NonNull TableLayout cmdTableEditVipItem,
      @NonNull TableLayout cmdTableLayerItem, @NonNull TableLayout cmdTableLayoutItem,
      @NonNull LinearLayout cmdTableMainMenus, @NonNull TableLayout cmdTableMeasureItem,
      @NonNull TableLayout cmdTableToolBoxItem, @NonNull TableLayout cmdTableView,
      @NonNull TableLayout cmdTableView3D, @NonNull LinearLayout layoutEditVIPPanelView,
      @NonNull LinearLayout layoutFindResultView, @NonNull LinearLayout layoutMenusNew,
      @NonNull LinearLayout layoutViewTagPanelView,
      @NonNull LinearLayout linearLayoutBottomToolsBar,
      @NonNull LinearLayout linearLayoutDrawings,
      @NonNull LinearLayout linearLayoutParentToolsBar,
      @NonNull LinearLayout linearLayoutTopToolsBar,
      @NonNull LinearLayout linearLayoutTopToolsBarLeft,
      @NonNull LinearLayout linearLayoutTopToolsBarRight,
      @NonNull LinearLayout linearLayoutTopToolsBarRightToFullScreen,
      @NonNull RecyclerView quickCommendRecyclerView,
      @NonNull CadmainInputPanelShowBinding viewInputPanelShow,
      @NonNull CadmainInputPanelTipsBinding viewPanelTipsMessage,
      @NonNull ImageButton viewTopBack, @NonNull ImageButton viewTopExitScreen,
      @NonNull ImageButton viewTopFitScreen, @NonNull ImageButton viewTopFullScreen,
      @NonNull ImageButton viewTopMenusShow, @NonNull ImageButton viewTopRedo,
      @NonNull ImageButton viewTopSave, @NonNull ImageButton viewTopUndo) {
    this.rootView = rootView;
    this.cadViewMeasureRecord = cadViewMeasureRecord;
    this.cmdTableColorItem = cmdTableColorItem;
    this.cmdTableDimItem = cmdTableDimItem;
    this.cmdTableDrawItem = cmdTableDrawItem;
    this.cmdTableEditItem = cmdTableEditItem;
    this.cmdTableEditVipItem = cmdTableEditVipItem;
    this.cmdTableLayerItem = cmdTableLayerItem;
    this.cmdTableLayoutItem = cmdTableLayoutItem;
    this.cmdTableMainMenus = cmdTableMainMenus;
    this.cmdTableMeasureItem = cmdTableMeasureItem;
    this.cmdTableToolBoxItem = cmdTableToolBoxItem;
    this.cmdTableView = cmdTableView;
    this.cmdTableView3D = cmdTableView3D;
    this.layoutEditVIPPanelView = layoutEditVIPPanelView;
    this.layoutFindResultView = layoutFindResultView;
    this.layoutMenusNew = layoutMenusNew;
    this.layoutViewTagPanelView = layoutViewTagPanelView;
    this.linearLayoutBottomToolsBar = linearLayoutBottomToolsBar;
    this.linearLayoutDrawings = linearLayoutDrawings;
    this.linearLayoutParentToolsBar = linearLayoutParentToolsBar;
    this.linearLayoutTopToolsBar = linearLayoutTopToolsBar;
    this.linearLayoutTopToolsBarLeft = linearLayoutTopToolsBarLeft;
    this.linearLayoutTopToolsBarRight = linearLayoutTopToolsBarRight;
    this.linearLayoutTopToolsBarRightToFullScreen = linearLayoutTopToolsBarRightToFullScreen;
    this.quickCommendRecyclerView = quickCommendRecyclerView;
    this.viewInputPanelShow = viewInputPanelShow;
    this.viewPanelTipsMessage = viewPanelTipsMessage;
    this.viewTopBack = viewTopBack;
    this.viewTopExitScreen = viewTopExitScreen;
    this.viewTopFitScreen = viewTopFitScreen;
    this.viewTopFullScreen = viewTopFullScreen;
    this.viewTopMenusShow = viewTopMenusShow;
    this.viewTopRedo = viewTopRedo;
    this.viewTopSave = viewTopSave;
    this.viewTopUndo = viewTopUndo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to build layout params
   * from.
   */
  @NonNull
  public static CadmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it supplies layout params for the root. attachToParent true requires a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static CadmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root; with
    // true, LayoutInflater would return parent instead and bind would search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.cadmain, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent before binding, so if a lookup in bind then
      // fails, the exception is thrown with the view already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. findViewById searches the view and all
   * its descendants, so an id nested deeper than expected still passes.
   */
  @NonNull
  public static CadmainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every failed check breaks out of this labeled block and skips the return inside it. Control
    // reaches the throw after the block only when a view is missing.
    missingId: {
      // Lookups run in field order and stop at the first null, so only one missing id is ever
      // reported. For example, if cmdTableDimItem is absent, id is R.id.cmdTableDimItem at the
      // break, and the twenty-eight lookups after it never run.
      id = R.id.cad_ViewMeasureRecord;
      CAD_ViewMeasureRecord cadViewMeasureRecord = rootView.findViewById(id);
      if (cadViewMeasureRecord == null) {
        break missingId;
      }

      id = R.id.cmdTableColorItem;
      TableLayout cmdTableColorItem = rootView.findViewById(id);
      if (cmdTableColorItem == null) {
        break missingId;
      }

      id = R.id.cmdTableDimItem;
      TableLayout cmdTableDimItem = rootView.findViewById(id);
      if (cmdTableDimItem == null) {
        break missingId;
      }

      id = R.id.cmdTableDrawItem;
      TableLayout cmdTableDrawItem = rootView.findViewById(id);
      if (cmdTableDrawItem == null) {
        break missingId;
      }

      id = R.id.cmdTableEditItem;
      TableLayout cmdTableEditItem = rootView.findViewById(id);
      if (cmdTableEditItem == null) {
        break missingId;
      }

      id = R.id.cmdTableEditVipItem;
      TableLayout cmdTableEditVipItem = rootView.findViewById(id);
      if (cmdTableEditVipItem == null) {
        break missingId;
      }

      id = R.id.cmdTableLayerItem;
      TableLayout cmdTableLayerItem = rootView.findViewById(id);
      if (cmdTableLayerItem == null) {
        break missingId;
      }

      id = R.id.cmdTableLayoutItem;
      TableLayout cmdTableLayoutItem = rootView.findViewById(id);
      if (cmdTableLayoutItem == null) {
        break missingId;
      }

      id = R.id.cmdTableMainMenus;
      LinearLayout cmdTableMainMenus = rootView.findViewById(id);
      if (cmdTableMainMenus == null) {
        break missingId;
      }

      id = R.id.cmdTableMeasureItem;
      TableLayout cmdTableMeasureItem = rootView.findViewById(id);
      if (cmdTableMeasureItem == null) {
        break missingId;
      }

      id = R.id.cmdTableToolBoxItem;
      TableLayout cmdTableToolBoxItem = rootView.findViewById(id);
      if (cmdTableToolBoxItem == null) {
        break missingId;
      }

      id = R.id.cmdTableView;
      TableLayout cmdTableView = rootView.findViewById(id);
      if (cmdTableView == null) {
        break missingId;
      }

      id = R.id.cmdTableView3D;
      TableLayout cmdTableView3D = rootView.findViewById(id);
      if (cmdTableView3D == null) {
        break missingId;
      }

      id = R.id.layoutEditVIPPanelView;
      LinearLayout layoutEditVIPPanelView = rootView.findViewById(id);
      if (layoutEditVIPPanelView == null) {
        break missingId;
      }

      id = R.id.layoutFindResultView;
      LinearLayout layoutFindResultView = rootView.findViewById(id);
      if (layoutFindResultView == null) {
        break missingId;
      }

      id = R.id.layoutMenusNew;
      LinearLayout layoutMenusNew = rootView.findViewById(id);
      if (layoutMenusNew == null) {
        break missingId;
      }

      id = R.id.layoutViewTagPanelView;
      LinearLayout layoutViewTagPanelView = rootView.findViewById(id);
      if (layoutViewTagPanelView == null) {
        break missingId;
      }

      id = R.id.linearLayoutBottomToolsBar;
      LinearLayout linearLayoutBottomToolsBar = rootView.findViewById(id);
      if (linearLayoutBottomToolsBar == null) {
        break missingId;
      }

      id = R.id.linearLayoutDrawings;
      LinearLayout linearLayoutDrawings = rootView.findViewById(id);
      if (linearLayoutDrawings == null) {
        break missingId;
      }

      id = R.id.linearLayoutParentToolsBar;
      LinearLayout linearLayoutParentToolsBar = rootView.findViewById(id);
      if (linearLayoutParentToolsBar == null) {
        break missingId;
      }

      id = R.id.linearLayoutTopToolsBar;
      LinearLayout linearLayoutTopToolsBar = rootView.findViewById(id);
      if (linearLayoutTopToolsBar == null) {
        break missingId;
      }

      id = R.id.linearLayoutTopToolsBarLeft;
      LinearLayout linearLayoutTopToolsBarLeft = rootView.findViewById(id);
      if (linearLayoutTopToolsBarLeft == null) {
        break missingId;
      }

      id = R.id.linearLayoutTopToolsBarRight;
      LinearLayout linearLayoutTopToolsBarRight = rootView.findViewById(id);
      if (linearLayoutTopToolsBarRight == null) {
        break missingId;
      }

      id = R.id.linearLayoutTopToolsBarRightToFullScreen;
      LinearLayout linearLayoutTopToolsBarRightToFullScreen = rootView.findViewById(id);
      if (linearLayoutTopToolsBarRightToFullScreen == null) {
        break missingId;
      }

      id = R.id.quickCommendRecyclerView;
      RecyclerView quickCommendRecyclerView = rootView.findViewById(id);
      if (quickCommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewInputPanelShow;
      // Looked up as a plain View because the included layout's own binding decides the types of
      // the views inside it.
      View viewInputPanelShow = rootView.findViewById(id);
      if (viewInputPanelShow == null) {
        break missingId;
      }
      // Any exception thrown by the included layout's bind propagates from here unchanged, and the
      // lookups after this include do not run.
      CadmainInputPanelShowBinding binding_viewInputPanelShow = CadmainInputPanelShowBinding.bind(viewInputPanelShow);

      id = R.id.viewPanelTipsMessage;
      View viewPanelTipsMessage = rootView.findViewById(id);
      if (viewPanelTipsMessage == null) {
        break missingId;
      }
      // This include is checked only after the input panel include has been found and bound.
      CadmainInputPanelTipsBinding binding_viewPanelTipsMessage = CadmainInputPanelTipsBinding.bind(viewPanelTipsMessage);

      id = R.id.viewTopBack;
      ImageButton viewTopBack = rootView.findViewById(id);
      if (viewTopBack == null) {
        break missingId;
      }

      id = R.id.viewTopExitScreen;
      ImageButton viewTopExitScreen = rootView.findViewById(id);
      if (viewTopExitScreen == null) {
        break missingId;
      }

      id = R.id.viewTopFitScreen;
      ImageButton viewTopFitScreen = rootView.findViewById(id);
      if (viewTopFitScreen == null) {
        break missingId;
      }

      id = R.id.viewTopFullScreen;
      ImageButton viewTopFullScreen = rootView.findViewById(id);
      if (viewTopFullScreen == null) {
        break missingId;
      }

      id = R.id.viewTopMenusShow;
      ImageButton viewTopMenusShow = rootView.findViewById(id);
      if (viewTopMenusShow == null) {
        break missingId;
      }

      id = R.id.viewTopRedo;
      ImageButton viewTopRedo = rootView.findViewById(id);
      if (viewTopRedo == null) {
        break missingId;
      }

      id = R.id.viewTopSave;
      ImageButton viewTopSave = rootView.findViewById(id);
      if (viewTopSave == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required view was found.
      id = R.id.viewTopUndo;
      ImageButton viewTopUndo = rootView.findViewById(id);
      if (viewTopUndo == null) {
        break missingId;
      }

      // The root cast is not covered by the null checks above. A root that is not a FrameLayout
      // fails here with ClassCastException, after all lookups have passed.
      return new CadmainBinding((FrameLayout) rootView, cadViewMeasureRecord, cmdTableColorItem,
          cmdTableDimItem, cmdTableDrawItem, cmdTableEditItem, cmdTableEditVipItem, cmdTableLayerItem,
          cmdTableLayoutItem, cmdTableMainMenus, cmdTableMeasureItem, cmdTableToolBoxItem,
          cmdTableView, cmdTableView3D, layoutEditVIPPanelView, layoutFindResultView, layoutMenusNew,
          layoutViewTagPanelView, linearLayoutBottomToolsBar, linearLayoutDrawings,
          linearLayoutParentToolsBar, linearLayoutTopToolsBar, linearLayoutTopToolsBarLeft,
          linearLayoutTopToolsBarRight, linearLayoutTopToolsBarRightToFullScreen, quickCommendRecyclerView,
          binding_viewInputPanelShow, binding_viewPanelTipsMessage, viewTopBack, viewTopExitScreen,
          viewTopFitScreen, viewTopFullScreen, viewTopMenusShow, viewTopRedo, viewTopSave, viewTopUndo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. For an id the resources cannot resolve, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here, when bind or inflate is called, rather than
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
