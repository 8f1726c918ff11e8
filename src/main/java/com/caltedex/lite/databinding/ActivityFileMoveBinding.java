/*
 * Inflates or wraps the activity_file_move layout and keeps typed references to its root
 * LinearLayout and eight of its child views. Both inflate overloads end in bind, which looks up
 * each id under the root in a fixed order and either builds the object or throws before any
 * instance exists. Every field is final and set once in the constructor, so callers can read them
 * straight after inflate or bind with no further setup.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * Instances come only from bind, so every field holds a view that was found under the same root.
 */
public final class ActivityFileMoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerViewFilePath;

  @NonNull
  public final Button buttonMoveCancel;

  @NonNull
  public final Button buttonMoveOK;

  @NonNull
  public final ImageView imageViewCustom;

  @NonNull
  public final ListView listViewFolders;

  @NonNull
  public final LinearLayout radioGroupFileOperation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final LinearLayout viewFilePathShow;

  /**
   * Private so that the lookups in bind are the only way to build an instance; it stores its
   * arguments without checking them again.
   */
  private ActivityFileMoveBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerViewFilePath, @NonNull Button buttonMoveCancel,
      @NonNull Button buttonMoveOK, @NonNull ImageView imageViewCustom,
      @NonNull ListView listViewFolders, @NonNull LinearLayout radioGroupFileOperation,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList, @NonNull LinearLayout viewFilePathShow) {
    this.rootView = rootView;
    this.RecyclerViewFilePath = RecyclerViewFilePath;
    this.buttonMoveCancel = buttonMoveCancel;
    this.buttonMoveOK = buttonMoveOK;
    this.imageViewCustom = imageViewCustom;
    this.listViewFolders = listViewFolders;
    this.radioGroupFileOperation = radioGroupFileOperation;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.viewFilePathShow = viewFilePathShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater but attach is false, so the returned view is the layout
    // root and not the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_file_move, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileMoveBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step stores the id it is about to look up before calling findViewById, so a break
    // leaves id naming the view that was absent; if only buttonMoveOK is missing, the first two
    // lookups pass and id ends at R.id.buttonMoveOK.
    missingId: {
      id = R.id.RecyclerViewFilePath;
      RecyclerView RecyclerViewFilePath = rootView.findViewById(id);
      if (RecyclerViewFilePath == null) {
        break missingId;
      }

      id = R.id.buttonMoveCancel;
      Button buttonMoveCancel = rootView.findViewById(id);
      if (buttonMoveCancel == null) {
        break missingId;
      }

      id = R.id.buttonMoveOK;
      Button buttonMoveOK = rootView.findViewById(id);
      if (buttonMoveOK == null) {
        break missingId;
      }

      id = R.id.imageViewCustom;
      ImageView imageViewCustom = rootView.findViewById(id);
      if (imageViewCustom == null) {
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

      id = R.id.viewFilePathShow;
      LinearLayout viewFilePathShow = rootView.findViewById(id);
      if (viewFilePathShow == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityFileMoveBinding((LinearLayout) rootView, RecyclerViewFilePath,
          buttonMoveCancel, buttonMoveOK, imageViewCustom, listViewFolders, radioGroupFileOperation,
          swipeRefreshLayoutList, viewFilePathShow);
    }
    // getResourceName turns the int back into the full resource name, so the message ends in
    // id/buttonMoveOK rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
