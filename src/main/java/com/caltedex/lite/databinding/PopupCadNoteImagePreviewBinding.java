/*
 * Wraps the popup_cad_note_image_preview layout. It inflates the layout or takes an inflated root,
 * finds eight child views by ID and keeps them as public final non-null fields. Among them are a
 * PhotoView, an ImageView and text views for note image title and content, plus an add and a back
 * control. Both inflate overloads end in bind, which returns a complete binding or throws, naming
 * the first view it could not find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class PopupCadNoteImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewNoteImageContent;

  @NonNull
  public final LinearLayout linearlayoutNoteImageHeader;

  /**
   * Typed as the PhotoView from com.luck.picture.lib, so the view with this ID in the layout must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView photoViewNoteImageShow;

  @NonNull
  public final TextView textViewNoteImageContent;

  @NonNull
  public final TextView textViewNoteImageTitle;

  @NonNull
  public final LinearLayout viewImageContent;

  @NonNull
  public final ImageButton viewNoteImageAdd;

  /**
   * Declared as a Button here, whereas the same ID is an ImageButton in
   * PopupCadNoteImageListBinding. Each binding must stay matched to its own layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button viewNoteImageBack;

  /**
   * Private, so only bind creates instances, after null-checking all eight views.
   */
  private PopupCadNoteImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewNoteImageContent,
      @NonNull LinearLayout linearlayoutNoteImageHeader, @NonNull PhotoView photoViewNoteImageShow,
      @NonNull TextView textViewNoteImageContent, @NonNull TextView textViewNoteImageTitle,
      @NonNull LinearLayout viewImageContent, @NonNull ImageButton viewNoteImageAdd,
      @NonNull Button viewNoteImageBack) {
    this.rootView = rootView;
    this.imageViewNoteImageContent = imageViewNoteImageContent;
    this.linearlayoutNoteImageHeader = linearlayoutNoteImageHeader;
    this.photoViewNoteImageShow = photoViewNoteImageShow;
    this.textViewNoteImageContent = textViewNoteImageContent;
    this.textViewNoteImageTitle = textViewNoteImageTitle;
    this.viewImageContent = viewImageContent;
    this.viewNoteImageAdd = viewNoteImageAdd;
    this.viewNoteImageBack = viewNoteImageBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadNoteImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment. The caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadNoteImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent. Attachment is handled
    // separately below.
    View root = inflater.inflate(R.layout.popup_cad_note_image_preview, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadNoteImagePreviewBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so that after a break it still holds the ID that was not found.
    int id;
    // Each lookup breaks out on null, skipping the constructor, and they run in field order.
    // Example: if photoViewNoteImageShow is absent, the first two views pass, id is
    // R.id.photoViewNoteImageShow, and the later five are never looked up.
    missingId: {
      id = R.id.imageViewNoteImageContent;
      ImageView imageViewNoteImageContent = rootView.findViewById(id);
      if (imageViewNoteImageContent == null) {
        break missingId;
      }

      id = R.id.linearlayoutNoteImageHeader;
      LinearLayout linearlayoutNoteImageHeader = rootView.findViewById(id);
      if (linearlayoutNoteImageHeader == null) {
        break missingId;
      }

      id = R.id.photoViewNoteImageShow;
      PhotoView photoViewNoteImageShow = rootView.findViewById(id);
      if (photoViewNoteImageShow == null) {
        break missingId;
      }

      id = R.id.textViewNoteImageContent;
      TextView textViewNoteImageContent = rootView.findViewById(id);
      if (textViewNoteImageContent == null) {
        break missingId;
      }

      id = R.id.textViewNoteImageTitle;
      TextView textViewNoteImageTitle = rootView.findViewById(id);
      if (textViewNoteImageTitle == null) {
        break missingId;
      }

      id = R.id.viewImageContent;
      LinearLayout viewImageContent = rootView.findViewById(id);
      if (viewImageContent == null) {
        break missingId;
      }

      id = R.id.viewNoteImageAdd;
      ImageButton viewNoteImageAdd = rootView.findViewById(id);
      if (viewNoteImageAdd == null) {
        break missingId;
      }

      id = R.id.viewNoteImageBack;
      Button viewNoteImageBack = rootView.findViewById(id);
      if (viewNoteImageBack == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new PopupCadNoteImagePreviewBinding((LinearLayout) rootView,
          imageViewNoteImageContent, linearlayoutNoteImageHeader, photoViewNoteImageShow,
          textViewNoteImageContent, textViewNoteImageTitle, viewImageContent, viewNoteImageAdd,
          viewNoteImageBack);
    }
    // getResourceName gives the package:id/entry form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
