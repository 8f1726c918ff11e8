/*
 * Binds the public_file_tools_path layout, exposing fourteen views besides the root: a
 * RecyclerView, a CheckBox, four ImageViews, four TextViews and four LinearLayouts. Thirteen of
 * them are resolved by ID inside bind; the fourteenth, viewOperationToolBarTop, is the root
 * itself. Both inflate overloads create the tree and pass its root to bind. bind walks the IDs in
 * the order of the fields and returns a fully populated binding, or throws a NullPointerException
 * naming the first missing ID. Every public field is final and set once in the private
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PublicFileToolsPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerViewFilePath;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final ImageView imageViewFileSearch;

  @NonNull
  public final ImageView imageViewFileShowMode;

  @NonNull
  public final ImageView imageViewFolderAdd;

  @NonNull
  public final ImageView imageViewFolderIcon;

  @NonNull
  public final TextView textViewCustom;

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

  @NonNull
  public final LinearLayout viewFilePathShow;

  /**
   * This field refers to the same object as rootView, so getRoot and viewOperationToolBarTop
   * return one instance, and any change made through either shows in both.
   */
  @NonNull
  public final LinearLayout viewOperationToolBarTop;

  private PublicFileToolsPathBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerViewFilePath, @NonNull CheckBox checkBoxSelectAll,
      @NonNull ImageView imageViewFileSearch, @NonNull ImageView imageViewFileShowMode,
      @NonNull ImageView imageViewFolderAdd, @NonNull ImageView imageViewFolderIcon,
      @NonNull TextView textViewCustom, @NonNull TextView textViewFileFilter,
      @NonNull TextView textViewFileSort, @NonNull TextView textViewSelectCount,
      @NonNull LinearLayout viewFileFilter, @NonNull LinearLayout viewFileMultiSelect,
      @NonNull LinearLayout viewFilePathShow, @NonNull LinearLayout viewOperationToolBarTop) {
    this.rootView = rootView;
    this.RecyclerViewFilePath = RecyclerViewFilePath;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.imageViewFileSearch = imageViewFileSearch;
    this.imageViewFileShowMode = imageViewFileShowMode;
    this.imageViewFolderAdd = imageViewFolderAdd;
    this.imageViewFolderIcon = imageViewFolderIcon;
    this.textViewCustom = textViewCustom;
    this.textViewFileFilter = textViewFileFilter;
    this.textViewFileSort = textViewFileSort;
    this.textViewSelectCount = textViewSelectCount;
    this.viewFileFilter = viewFileFilter;
    this.viewFileMultiSelect = viewFileMultiSelect;
    this.viewFilePathShow = viewFilePathShow;
    this.viewOperationToolBarTop = viewOperationToolBarTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicFileToolsPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFileToolsPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the inflated root rather than the parent. The
    // parent supplies layout params only, and with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.public_file_tools_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFileToolsPathBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen lookups sets id before searching, so a break leaves the last-tried ID
    // behind for the error message below. Reaching the code after the last lookup guarantees every
    // child is non-null.
    missingId: {
      // The order matters when several views are absent. For example, a root lacking both
      // checkBoxSelectAll and viewFilePathShow reports checkBoxSelectAll, because it is checked
      // second and the search stops there.
      id = R.id.RecyclerViewFilePath;
      RecyclerView RecyclerViewFilePath = rootView.findViewById(id);
      if (RecyclerViewFilePath == null) {
        break missingId;
      }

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

      id = R.id.imageViewFolderIcon;
      ImageView imageViewFolderIcon = rootView.findViewById(id);
      if (imageViewFolderIcon == null) {
        break missingId;
      }

      id = R.id.textViewCustom;
      TextView textViewCustom = rootView.findViewById(id);
      if (textViewCustom == null) {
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

      id = R.id.viewFilePathShow;
      LinearLayout viewFilePathShow = rootView.findViewById(id);
      if (viewFilePathShow == null) {
        break missingId;
      }

      // The root layout itself is the top toolbar.
      LinearLayout viewOperationToolBarTop = (LinearLayout) rootView;

      // rootView is cast to LinearLayout twice, once for the root field and once above for the
      // toolbar field. A non-LinearLayout root therefore fails with ClassCastException only after
      // all thirteen child lookups have passed.
      return new PublicFileToolsPathBinding((LinearLayout) rootView, RecyclerViewFilePath,
          checkBoxSelectAll, imageViewFileSearch, imageViewFileShowMode, imageViewFolderAdd,
          imageViewFolderIcon, textViewCustom, textViewFileFilter, textViewFileSort,
          textViewSelectCount, viewFileFilter, viewFileMultiSelect, viewFilePathShow,
          viewOperationToolBarTop);
    }
    // Reached only through a break, so id always holds the ID of the first view that findViewById
    // could not find under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
