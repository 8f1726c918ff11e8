/*
 * Gives typed, final fields for the views of the public_file_tools_path_no layout, so callers
 * reach them without their own lookups. The two inflate methods build the view tree from that
 * layout and pass its root to bind. bind finds each required child by id, in a fixed order, and
 * throws at the first one that is absent. When all are found, bind hands them to the private
 * constructor. The root has to be a LinearLayout, and it is kept twice: as the root and as the top
 * toolbar field.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PublicFileToolsPathNoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; viewOperationToolBarTop refers to this same
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final ImageView imageViewFileSearch;

  @NonNull
  public final ImageView imageViewFileShowMode;

  @NonNull
  public final ImageView imageViewFolderAdd;

  @NonNull
  public final ImageView imageViewHomeAd;

  @NonNull
  public final ImageView imageViewVipService;

  @NonNull
  public final TextView textViewFileFilter;

  @NonNull
  public final TextView textViewFileSort;

  @NonNull
  public final TextView textViewSelectCount;

  @NonNull
  public final LinearLayout viewFileFilter;

  @NonNull
  public final LinearLayout viewFileMultiSelect;

  /**
   * Not looked up by id: bind fills it with the root view itself, so changes made through it are
   * changes to getRoot().
   */
  @NonNull
  public final LinearLayout viewOperationToolBarTop;

  @NonNull
  public final LinearLayout viewSpaceFreeShow;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every view
   * for null before it gets here.
   */
  private PublicFileToolsPathNoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxSelectAll, @NonNull ImageView imageViewFileSearch,
      @NonNull ImageView imageViewFileShowMode, @NonNull ImageView imageViewFolderAdd,
      @NonNull ImageView imageViewHomeAd, @NonNull ImageView imageViewVipService,
      @NonNull TextView textViewFileFilter, @NonNull TextView textViewFileSort,
      @NonNull TextView textViewSelectCount, @NonNull LinearLayout viewFileFilter,
      @NonNull LinearLayout viewFileMultiSelect, @NonNull LinearLayout viewOperationToolBarTop,
      @NonNull LinearLayout viewSpaceFreeShow) {
    this.rootView = rootView;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.imageViewFileSearch = imageViewFileSearch;
    this.imageViewFileShowMode = imageViewFileShowMode;
    this.imageViewFolderAdd = imageViewFolderAdd;
    this.imageViewHomeAd = imageViewHomeAd;
    this.imageViewVipService = imageViewVipService;
    this.textViewFileFilter = textViewFileFilter;
    this.textViewFileSort = textViewFileSort;
    this.textViewSelectCount = textViewSelectCount;
    this.viewFileFilter = viewFileFilter;
    this.viewFileMultiSelect = viewFileMultiSelect;
    this.viewOperationToolBarTop = viewOperationToolBarTop;
    this.viewSpaceFreeShow = viewSpaceFreeShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static PublicFileToolsPathNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFileToolsPathNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout params, but attaching is left to addView below, so that
    // inflate returns the layout's own root rather than the parent that bind needs.
    View root = inflater.inflate(R.layout.public_file_tools_path_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching. For example, if checkBoxSelectAll is found
   * but imageViewFileSearch is not, the block exits with id equal to R.id.imageViewFileSearch, and
   * the message names that view.
   */
  @NonNull
  public static PublicFileToolsPathNoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The return at the end of the block is reached only when every lookup succeeded; any break
    // skips it and falls through to the throw below.
    missingId: {
      id = R.id.checkBoxSelectAll;
      CheckBox checkBoxSelectAll = rootView.findViewById(id);
      if (checkBoxSelectAll == null) {
        break missingId;
      }

      id = R.id.imageViewFileSearch;
      ImageView imageViewFileSearch = rootView.findViewById(id);
      if (imageViewFileSearch == null) {
        break missingId;
      }

      id = R.id.imageViewFileShowMode;
      ImageView imageViewFileShowMode = rootView.findViewById(id);
      if (imageViewFileShowMode == null) {
        break missingId;
      }

      id = R.id.imageViewFolderAdd;
      ImageView imageViewFolderAdd = rootView.findViewById(id);
      if (imageViewFolderAdd == null) {
        break missingId;
      }

      id = R.id.imageViewHomeAd;
      ImageView imageViewHomeAd = rootView.findViewById(id);
      if (imageViewHomeAd == null) {
        break missingId;
      }

      id = R.id.imageViewVipService;
      ImageView imageViewVipService = rootView.findViewById(id);
      if (imageViewVipService == null) {
        break missingId;
      }

      id = R.id.textViewFileFilter;
      TextView textViewFileFilter = rootView.findViewById(id);
      if (textViewFileFilter == null) {
        break missingId;
      }

      id = R.id.textViewFileSort;
      TextView textViewFileSort = rootView.findViewById(id);
      if (textViewFileSort == null) {
        break missingId;
      }

      id = R.id.textViewSelectCount;
      TextView textViewSelectCount = rootView.findViewById(id);
      if (textViewSelectCount == null) {
        break missingId;
      }

      id = R.id.viewFileFilter;
      LinearLayout viewFileFilter = rootView.findViewById(id);
      if (viewFileFilter == null) {
        break missingId;
      }

      id = R.id.viewFileMultiSelect;
      LinearLayout viewFileMultiSelect = rootView.findViewById(id);
      if (viewFileMultiSelect == null) {
        break missingId;
      }

      // Takes the root itself with no lookup and no null check; a root that is not a LinearLayout
      // fails here with a ClassCastException.
      LinearLayout viewOperationToolBarTop = (LinearLayout) rootView;

      id = R.id.viewSpaceFreeShow;
      LinearLayout viewSpaceFreeShow = rootView.findViewById(id);
      if (viewSpaceFreeShow == null) {
        break missingId;
      }

      return new PublicFileToolsPathNoBinding((LinearLayout) rootView, checkBoxSelectAll,
          imageViewFileSearch, imageViewFileShowMode, imageViewFolderAdd, imageViewHomeAd,
          imageViewVipService, textViewFileFilter, textViewFileSort, textViewSelectCount,
          viewFileFilter, viewFileMultiSelect, viewOperationToolBarTop, viewSpaceFreeShow);
    }
    // Turns the numeric id into its full resource name, so the error names the view rather than
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means a required view is absent from the layout, not that an
    // argument was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
