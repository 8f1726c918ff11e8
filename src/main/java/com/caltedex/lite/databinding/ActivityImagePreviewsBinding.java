/*
 * Binds six views of the multi-image preview screen: a view pager, a radio group, a radio button,
 * and an image, a text view and a container for note content. Instances are made only through
 * inflate or bind. bind returns one only after finding every required view under the given root;
 * otherwise it throws a NullPointerException naming the first absent id. The fields are final, so
 * the references set at bind time stay for the life of the binding.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.HackyViewPagerFixed;

/**
 * {@link ViewBinding} for layout {@code activity_image_previews}.
 */
public final class ActivityImagePreviewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewNoteImageContent;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioGroup radioGroupBanner;

  @NonNull
  public final TextView textViewNoteImageContent;

  @NonNull
  public final LinearLayout viewImageContent;

  @NonNull
  public final HackyViewPagerFixed viewpagerMultiImagePreview;

  private ActivityImagePreviewsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewNoteImageContent, @NonNull RadioButton radioButton0,
      @NonNull RadioGroup radioGroupBanner, @NonNull TextView textViewNoteImageContent,
      @NonNull LinearLayout viewImageContent,
      @NonNull HackyViewPagerFixed viewpagerMultiImagePreview) {
    this.rootView = rootView;
    this.imageViewNoteImageContent = imageViewNoteImageContent;
    this.radioButton0 = radioButton0;
    this.radioGroupBanner = radioGroupBanner;
    this.textViewNoteImageContent = textViewNoteImageContent;
    this.viewImageContent = viewImageContent;
    this.viewpagerMultiImagePreview = viewpagerMultiImagePreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout parameters here. Adding the view to it is left to
    // the attachToParent check, so a detached root can still be bound.
    View root = inflater.inflate(R.layout.activity_image_previews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in the order the fields are declared, and the first null ends the block with
    // id still pointing at that view. Fixing one missing view can therefore reveal the next on the
    // following run.
    missingId: {
      id = R.id.imageViewNoteImageContent;
      ImageView imageViewNoteImageContent = rootView.findViewById(id);
      if (imageViewNoteImageContent == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      RadioButton radioButton0 = rootView.findViewById(id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioGroupBanner;
      RadioGroup radioGroupBanner = rootView.findViewById(id);
      if (radioGroupBanner == null) {
        break missingId;
      }

      id = R.id.textViewNoteImageContent;
      TextView textViewNoteImageContent = rootView.findViewById(id);
      if (textViewNoteImageContent == null) {
        break missingId;
      }

      id = R.id.viewImageContent;
      LinearLayout viewImageContent = rootView.findViewById(id);
      if (viewImageContent == null) {
        break missingId;
      }

      id = R.id.viewpager_multi_image_preview;
      // findViewById searches the root and its descendants, and the result is assigned to
      // HackyViewPagerFixed without a type check. An id placed on a view of another class
      // therefore fails here with a ClassCastException.
      HackyViewPagerFixed viewpagerMultiImagePreview = rootView.findViewById(id);
      if (viewpagerMultiImagePreview == null) {
        break missingId;
      }

      return new ActivityImagePreviewsBinding((RelativeLayout) rootView, imageViewNoteImageContent,
          radioButton0, radioGroupBanner, textViewNoteImageContent, viewImageContent,
          viewpagerMultiImagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
