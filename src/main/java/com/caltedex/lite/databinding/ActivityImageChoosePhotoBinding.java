/*
 * Looks up the four child views of the photo-choosing layout once and keeps them as typed fields,
 * so callers can reach them without their own lookups. Either inflate overload builds the tree and
 * passes it to bind, and bind may also be called on a tree inflated elsewhere. bind checks each
 * required view before the private constructor runs. After that the object only holds these
 * references, with getRoot returning the top FrameLayout.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * {@link ViewBinding} for layout {@code activity_image_choose_photo}.
 */
public final class ActivityImageChoosePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final ImageView imageViewSelected;

  @NonNull
  public final LinearLayout linearLayoutCamera;

  @NonNull
  public final LinearLayout linearLayoutSelected;

  private ActivityImageChoosePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewItem, @NonNull ImageView imageViewSelected,
      @NonNull LinearLayout linearLayoutCamera, @NonNull LinearLayout linearLayoutSelected) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.imageViewSelected = imageViewSelected;
    this.linearLayoutCamera = linearLayoutCamera;
    this.linearLayoutSelected = linearLayoutSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while passing false lets the root get layout parameters
    // suited to that parent without attaching it yet. Attachment happens only in the branch below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_choose_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageChoosePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id set to the first view
    // not found, so only that one id is reported even if later views are also absent.
    missingId: {
      id = R.id.imageViewItem;
      ImageView imageViewItem = rootView.findViewById(id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.imageViewSelected;
      ImageView imageViewSelected = rootView.findViewById(id);
      if (imageViewSelected == null) {
        break missingId;
      }

      id = R.id.linearLayoutCamera;
      LinearLayout linearLayoutCamera = rootView.findViewById(id);
      if (linearLayoutCamera == null) {
        break missingId;
      }

      id = R.id.linearLayoutSelected;
      LinearLayout linearLayoutSelected = rootView.findViewById(id);
      if (linearLayoutSelected == null) {
        break missingId;
      }

      return new ActivityImageChoosePhotoBinding((FrameLayout) rootView, imageViewItem,
          imageViewSelected, linearLayoutCamera, linearLayoutSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
