/*
 * Binds the image_show_item layout, whose root is a RelativeLayout, to a thumbnail image, a
 * PhotoView, a progress bar and a LinearLayout under viewProgress. bind resolves these four by ID
 * and returns a binding only when all of them exist; otherwise it throws naming the first absent
 * ID.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class ImageShowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final PhotoView photoViewShow;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final LinearLayout viewProgress;

  private ImageShowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewThumb, @NonNull PhotoView photoViewShow,
      @NonNull ProgressBar progressbarDialogProcess, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.imageViewThumb = imageViewThumb;
    this.photoViewShow = photoViewShow;
    this.progressbarDialogProcess = progressbarDialogProcess;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching and fails when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.image_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageShowItemBinding bind(@NonNull View rootView) {
    // id ends up holding the first required view that could not be found.
    int id;
    // Order matters for the error: if both photoViewShow and viewProgress are missing, the
    // exception names photoViewShow because its lookup comes first.
    missingId: {
      id = R.id.imageViewThumb;
      ImageView imageViewThumb = rootView.findViewById(id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.photoViewShow;
      PhotoView photoViewShow = rootView.findViewById(id);
      if (photoViewShow == null) {
        break missingId;
      }

      id = R.id.progressbar_dialog_process;
      ProgressBar progressbarDialogProcess = rootView.findViewById(id);
      if (progressbarDialogProcess == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the supplied root is any other type.
      return new ImageShowItemBinding((RelativeLayout) rootView, imageViewThumb, photoViewShow,
          progressbarDialogProcess, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
