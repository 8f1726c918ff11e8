/*
 * Wraps a layout whose root is a LinearLayout with three ImageView children, so callers reach each
 * child through a final field instead of repeated lookups. Both inflate overloads end in bind, and
 * bind is also usable on a view inflated elsewhere. bind finds each child in turn, stops at the
 * first one absent, and only builds the object through the private constructor when all three
 * exist.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PublicItemGridNoteImageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewNoteImageDelete;

  @NonNull
  public final ImageView imageViewNoteImageEdit;

  @NonNull
  public final ImageView imageViewNoteImageShow;

  private PublicItemGridNoteImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewNoteImageDelete, @NonNull ImageView imageViewNoteImageEdit,
      @NonNull ImageView imageViewNoteImageShow) {
    this.rootView = rootView;
    this.imageViewNoteImageDelete = imageViewNoteImageDelete;
    this.imageViewNoteImageEdit = imageViewNoteImageEdit;
    this.imageViewNoteImageShow = imageViewNoteImageShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemGridNoteImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params, and false leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemGridNoteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets LayoutInflater derive layout params while attachment stays under the
    // explicit addView below; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.public_item_grid_note_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemGridNoteImageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing child's id,
    // checked in the order delete, edit, show.
    missingId: {
      id = R.id.imageViewNoteImageDelete;
      ImageView imageViewNoteImageDelete = rootView.findViewById(id);
      if (imageViewNoteImageDelete == null) {
        break missingId;
      }

      id = R.id.imageViewNoteImageEdit;
      ImageView imageViewNoteImageEdit = rootView.findViewById(id);
      if (imageViewNoteImageEdit == null) {
        break missingId;
      }

      id = R.id.imageViewNoteImageShow;
      ImageView imageViewNoteImageShow = rootView.findViewById(id);
      if (imageViewNoteImageShow == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all three children
      // were found.
      return new PublicItemGridNoteImageBinding((LinearLayout) rootView, imageViewNoteImageDelete,
          imageViewNoteImageEdit, imageViewNoteImageShow);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
