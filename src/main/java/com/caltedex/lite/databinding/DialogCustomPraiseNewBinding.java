/*
 * Connects the views of the dialog_custom_praise_new layout to typed fields. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up the close image, the rating
 * bar and the content text once and fails fast if any is absent. Otherwise it wraps them with the
 * root in an immutable binding that callers then read directly.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.RCView_LinearLayout;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogCustomPraiseNewBinding implements ViewBinding {
  @NonNull
  private final RCView_LinearLayout rootView;

  @NonNull
  public final ImageView imageViewPraiseClose;

  @NonNull
  public final ScaleRatingBar ratingBarShow;

  @NonNull
  public final TextView textViewPraiseContent;

  private DialogCustomPraiseNewBinding(@NonNull RCView_LinearLayout rootView,
      @NonNull ImageView imageViewPraiseClose, @NonNull ScaleRatingBar ratingBarShow,
      @NonNull TextView textViewPraiseContent) {
    this.rootView = rootView;
    this.imageViewPraiseClose = imageViewPraiseClose;
    this.ratingBarShow = ratingBarShow;
    this.textViewPraiseContent = textViewPraiseContent;
  }

  @Override
  @NonNull
  public RCView_LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: this passes a null parent and false, so the returned root has no parent
   * and the caller must add it somewhere itself.
   */
  @NonNull
  public static DialogCustomPraiseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPraiseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can build matching layout params.
    // Attachment is always done by hand below, so a true attachToParent with a null parent throws
    // when addView is called.
    View root = inflater.inflate(R.layout.dialog_custom_praise_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPraiseNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If the close image is found but ratingBarShow is not, the break leaves id at
    // R.id.ratingBarShow. That name is reported, and textViewPraiseContent is never searched.
    missingId: {
      id = R.id.imageViewPraiseClose;
      ImageView imageViewPraiseClose = rootView.findViewById(id);
      if (imageViewPraiseClose == null) {
        break missingId;
      }

      id = R.id.ratingBarShow;
      ScaleRatingBar ratingBarShow = rootView.findViewById(id);
      if (ratingBarShow == null) {
        break missingId;
      }

      id = R.id.textViewPraiseContent;
      TextView textViewPraiseContent = rootView.findViewById(id);
      if (textViewPraiseContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is an RCView_LinearLayout; any other root type ends in a
      // ClassCastException instead of the missing-view error.
      return new DialogCustomPraiseNewBinding((RCView_LinearLayout) rootView, imageViewPraiseClose,
          ratingBarShow, textViewPraiseContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
