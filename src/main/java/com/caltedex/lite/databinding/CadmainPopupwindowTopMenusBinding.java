/*
 * Binds the top-menus popup layout, a LinearLayout root with one ImageView and six TextView menu
 * entries exposed as public final fields. inflate creates the layout and hands its root to bind.
 * bind finds each child by ID in a set order and throws a NullPointerException naming the first ID
 * it cannot find. Otherwise it calls the private constructor, so every field of a returned binding
 * is non-null.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainPopupwindowTopMenusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView textViewMenusFileInfo;

  @NonNull
  public final TextView textViewMenusHelp;

  @NonNull
  public final TextView textViewMenusHistory;

  @NonNull
  public final TextView textViewMenusOpenModeEdit;

  @NonNull
  public final TextView textViewMenusOpenModeLook;

  @NonNull
  public final TextView textViewMenusSetting;

  private CadmainPopupwindowTopMenusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull TextView textViewMenusFileInfo,
      @NonNull TextView textViewMenusHelp, @NonNull TextView textViewMenusHistory,
      @NonNull TextView textViewMenusOpenModeEdit, @NonNull TextView textViewMenusOpenModeLook,
      @NonNull TextView textViewMenusSetting) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.textViewMenusFileInfo = textViewMenusFileInfo;
    this.textViewMenusHelp = textViewMenusHelp;
    this.textViewMenusHistory = textViewMenusHistory;
    this.textViewMenusOpenModeEdit = textViewMenusOpenModeEdit;
    this.textViewMenusOpenModeLook = textViewMenusOpenModeLook;
    this.textViewMenusSetting = textViewMenusSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowTopMenusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach. The returned root
    // is not yet in any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowTopMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root and not the parent. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_top_menus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowTopMenusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order and stop at the first null, leaving id set to that lookup's ID.
    // For example, with iv_triangle found but textViewMenusHelp missing, the error names
    // textViewMenusHelp and the last four entries are never looked up.
    missingId: {
      id = R.id.iv_triangle;
      ImageView ivTriangle = (ImageView) rootView.findViewById(id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.textViewMenusFileInfo;
      TextView textViewMenusFileInfo = (TextView) rootView.findViewById(id);
      if (textViewMenusFileInfo == null) {
        break missingId;
      }

      id = R.id.textViewMenusHelp;
      TextView textViewMenusHelp = (TextView) rootView.findViewById(id);
      if (textViewMenusHelp == null) {
        break missingId;
      }

      id = R.id.textViewMenusHistory;
      TextView textViewMenusHistory = (TextView) rootView.findViewById(id);
      if (textViewMenusHistory == null) {
        break missingId;
      }

      id = R.id.textViewMenusOpenModeEdit;
      TextView textViewMenusOpenModeEdit = (TextView) rootView.findViewById(id);
      if (textViewMenusOpenModeEdit == null) {
        break missingId;
      }

      id = R.id.textViewMenusOpenModeLook;
      TextView textViewMenusOpenModeLook = (TextView) rootView.findViewById(id);
      if (textViewMenusOpenModeLook == null) {
        break missingId;
      }

      id = R.id.textViewMenusSetting;
      TextView textViewMenusSetting = (TextView) rootView.findViewById(id);
      if (textViewMenusSetting == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is of any
      // other type, even when all seven children are present.
      return new CadmainPopupwindowTopMenusBinding((LinearLayout) rootView, ivTriangle,
          textViewMenusFileInfo, textViewMenusHelp, textViewMenusHistory, textViewMenusOpenModeEdit,
          textViewMenusOpenModeLook, textViewMenusSetting);
    }
    // getResourceName converts the int ID left by the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
