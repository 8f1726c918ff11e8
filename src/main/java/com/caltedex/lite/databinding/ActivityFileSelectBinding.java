/*
 * Inflates or wraps the activity_file_select layout and keeps typed references to its root
 * LinearLayout and ten children, including a path RecyclerView, cancel and OK buttons, a
 * select-all CheckBox, a count TextView, a folder ListView inside a SwipeRefreshLayout, and three
 * LinearLayouts. Both inflate overloads hand the inflated root to bind, which finds each id in a
 * fixed order and builds the object only when all are present. The fields are final and set once,
 * so callers read them directly with no setup order.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * Immutable holder whose instances come only from bind, so no field is ever null.
 */
public final class ActivityFileSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerViewFilePath;

  @NonNull
  public final Button buttonSelectFileCancel;

  @NonNull
  public final Button buttonSelectFileOK;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final ListView listViewFolders;

  @NonNull
  public final LinearLayout radioGroupFileOperation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final TextView textViewSelectCount;

  @NonNull
  public final LinearLayout viewFileMultiSelect;

  @NonNull
  public final LinearLayout viewFilePathShow;

  /**
   * Private to force every instance through the lookups in bind; it copies its eleven arguments
   * without checking them.
   */
  private ActivityFileSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerViewFilePath, @NonNull Button buttonSelectFileCancel,
      @NonNull Button buttonSelectFileOK, @NonNull CheckBox checkBoxSelectAll,
      @NonNull ListView listViewFolders, @NonNull LinearLayout radioGroupFileOperation,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList, @NonNull TextView textViewSelectCount,
      @NonNull LinearLayout viewFileMultiSelect, @NonNull LinearLayout viewFilePathShow) {
    this.rootView = rootView;
    this.RecyclerViewFilePath = RecyclerViewFilePath;
    this.buttonSelectFileCancel = buttonSelectFileCancel;
    this.buttonSelectFileOK = buttonSelectFileOK;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.listViewFolders = listViewFolders;
    this.radioGroupFileOperation = radioGroupFileOperation;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewSelectCount = textViewSelectCount;
    this.viewFileMultiSelect = viewFileMultiSelect;
    this.viewFilePathShow = viewFilePathShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root, with the parent, if any, used only
    // to build its layout params.
    View root = inflater.inflate(R.layout.activity_file_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSelectBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is updated before every lookup, so breaking out leaves it naming the view not found; with
    // checkBoxSelectAll missing, three lookups pass and id is R.id.checkBoxSelectAll at the break.
    missingId: {
      id = R.id.RecyclerViewFilePath;
      RecyclerView RecyclerViewFilePath = rootView.findViewById(id);
      if (RecyclerViewFilePath == null) {
        break missingId;
      }

      id = R.id.buttonSelectFileCancel;
      Button buttonSelectFileCancel = rootView.findViewById(id);
      if (buttonSelectFileCancel == null) {
        break missingId;
      }

      id = R.id.buttonSelectFileOK;
      Button buttonSelectFileOK = rootView.findViewById(id);
      if (buttonSelectFileOK == null) {
        break missingId;
      }

      id = R.id.checkBoxSelectAll;
      CheckBox checkBoxSelectAll = rootView.findViewById(id);
      if (checkBoxSelectAll == null) {
        break missingId;
      }

      id = R.id.listViewFolders;
      ListView listViewFolders = rootView.findViewById(id);
      if (listViewFolders == null) {
        break missingId;
      }

      id = R.id.radioGroupFileOperation;
      LinearLayout radioGroupFileOperation = rootView.findViewById(id);
      if (radioGroupFileOperation == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = rootView.findViewById(id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      // Order matters only for reporting: if both textViewSelectCount and viewFilePathShow are
      // missing, only textViewSelectCount is named.
      id = R.id.textViewSelectCount;
      TextView textViewSelectCount = rootView.findViewById(id);
      if (textViewSelectCount == null) {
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

      // The root must be a LinearLayout; any other type throws ClassCastException here after all
      // ten lookups pass.
      return new ActivityFileSelectBinding((LinearLayout) rootView, RecyclerViewFilePath,
          buttonSelectFileCancel, buttonSelectFileOK, checkBoxSelectAll, listViewFolders,
          radioGroupFileOperation, swipeRefreshLayoutList, textViewSelectCount, viewFileMultiSelect,
          viewFilePathShow);
    }
    // getResourceName maps the int to its full name, so a missing count view gives a message
    // ending in id/textViewSelectCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
