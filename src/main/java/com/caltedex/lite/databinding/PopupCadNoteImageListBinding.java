/*
 * Wraps the popup_cad_note_image_list layout. It inflates the layout or takes an inflated root,
 * finds a GridView, header and title views, an add and a back image button and an OK button by ID,
 * and stores them as public final fields. Both inflate overloads end in bind, so each field holds
 * a view found in the root's subtree. bind throws as soon as one expected view is absent rather
 * than return a partial binding.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupCadNoteImageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its resource ID is spelled appDataShow_GridView, which is the name an error message reports.
   */
  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  /**
   * Declared as LinearLayout, so whatever view carries this ID must be a LinearLayout or subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout radioGroupFileOperation;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageButton viewNoteImageAdd;

  @NonNull
  public final ImageButton viewNoteImageBack;

  /**
   * A Button, unlike the two ImageButton fields above it.
   */
  @NonNull
  public final Button viewNoteImageOK;

  /**
   * Only bind constructs this, after every argument has been found non-null.
   */
  private PopupCadNoteImageListBinding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull LinearLayout linearlayoutHeader,
      @NonNull LinearLayout radioGroupFileOperation, @NonNull TextView textViewTitle,
      @NonNull ImageButton viewNoteImageAdd, @NonNull ImageButton viewNoteImageBack,
      @NonNull Button viewNoteImageOK) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.radioGroupFileOperation = radioGroupFileOperation;
    this.textViewTitle = textViewTitle;
    this.viewNoteImageAdd = viewNoteImageAdd;
    this.viewNoteImageBack = viewNoteImageBack;
    this.viewNoteImageOK = viewNoteImageOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadNoteImageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadNoteImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. Attaching, if asked for, happens
    // with addView below.
    View root = inflater.inflate(R.layout.popup_cad_note_image_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadNoteImageListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order, and the first absent view breaks out with its ID kept in id.
    // Example: if the grid, header, radioGroupFileOperation and title exist but viewNoteImageAdd
    // does not, the message names viewNoteImageAdd.
    missingId: {
      id = R.id.appDataShow_GridView;
      GridView appDataShowGridView = rootView.findViewById(id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = rootView.findViewById(id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.radioGroupFileOperation;
      LinearLayout radioGroupFileOperation = rootView.findViewById(id);
      if (radioGroupFileOperation == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewNoteImageAdd;
      ImageButton viewNoteImageAdd = rootView.findViewById(id);
      if (viewNoteImageAdd == null) {
        break missingId;
      }

      id = R.id.viewNoteImageBack;
      ImageButton viewNoteImageBack = rootView.findViewById(id);
      if (viewNoteImageBack == null) {
        break missingId;
      }

      id = R.id.viewNoteImageOK;
      Button viewNoteImageOK = rootView.findViewById(id);
      if (viewNoteImageOK == null) {
        break missingId;
      }

      // Reached only after all seven views were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new PopupCadNoteImageListBinding((LinearLayout) rootView, appDataShowGridView,
          linearlayoutHeader, radioGroupFileOperation, textViewTitle, viewNoteImageAdd,
          viewNoteImageBack, viewNoteImageOK);
    }
    // Turns the failed numeric ID into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
