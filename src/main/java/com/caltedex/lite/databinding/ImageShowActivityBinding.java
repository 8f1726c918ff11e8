/*
 * Binds the image_show_activity layout to its back and submit buttons, its file-name text, a
 * FrameLayout and a HackyViewPagerFixed pager. bind resolves the five children by ID in
 * declaration order and only then builds the binding, so every public field is non-null in any
 * returned instance. Both inflate overloads route through bind, so a layout lacking one of these
 * IDs fails at inflation time rather than at first use.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.HackyViewPagerFixed;

public final class ImageShowActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final FrameLayout viewMoreShowPop;

  /**
   * Typed as HackyViewPagerFixed, so the view under this ID in the layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HackyViewPagerFixed viewpagerMultiImagePreview;

  private ImageShowActivityBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonSubmit, @NonNull TextView textViewFileName,
      @NonNull FrameLayout viewMoreShowPop,
      @NonNull HackyViewPagerFixed viewpagerMultiImagePreview) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSubmit = buttonSubmit;
    this.textViewFileName = textViewFileName;
    this.viewMoreShowPop = viewMoreShowPop;
    this.viewpagerMultiImagePreview = viewpagerMultiImagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attaching would make it return the parent rather than
    // the new root. addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.image_show_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageShowActivityBinding bind(@NonNull View rootView) {
    // id ends up holding the first required view that could not be found.
    int id;
    // Example: with buttonBack and buttonSubmit found but textViewFileName missing, id is left at
    // R.id.textViewFileName and the remaining two lookups never run.
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = rootView.findViewById(id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.viewMoreShowPop;
      FrameLayout viewMoreShowPop = rootView.findViewById(id);
      if (viewMoreShowPop == null) {
        break missingId;
      }

      id = R.id.viewpager_multi_image_preview;
      HackyViewPagerFixed viewpagerMultiImagePreview = rootView.findViewById(id);
      if (viewpagerMultiImagePreview == null) {
        break missingId;
      }

      return new ImageShowActivityBinding((LinearLayout) rootView, buttonBack, buttonSubmit,
          textViewFileName, viewMoreShowPop, viewpagerMultiImagePreview);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
