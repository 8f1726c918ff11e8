/*
 * Collects the thumbnail, zoomable photo view, progress bar and progress container of one preview
 * item into a binding object whose root is a RelativeLayout. The short inflate overload delegates
 * to the long one with no parent. The long one inflates the layout and passes the result to bind,
 * which resolves each view in turn and builds the instance only when all four exist.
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

/**
 * {@link ViewBinding} for layout {@code activity_image_preview_item}.
 */
public final class ActivityImagePreviewItemBinding implements ViewBinding {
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

  private ActivityImagePreviewItemBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no container-specific layout parameters and stays
    // detached, which suits callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      // The resource id uses underscores while the field is camel case, so renaming the id in the
      // layout means changing this line too.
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

      // The cast assumes the root of the layout is a RelativeLayout; bind on a view of another
      // type fails here with a ClassCastException instead of the missing-view exception.
      return new ActivityImagePreviewItemBinding((RelativeLayout) rootView, imageViewThumb,
          photoViewShow, progressbarDialogProcess, viewProgress);
    }
    // Converting the id into its resource name makes the exception text readable instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
