/*
 * Binds the dialog_custom_praise_new_comment layout to final fields for its submit button, comment
 * input, close image and rating bar. Both inflate overloads funnel into bind, so there is one
 * validation path. bind resolves the four views in a fixed order, and the resulting object keeps
 * those references together with the root it was given.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.RCView_LinearLayout;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogCustomPraiseNewCommentBinding implements ViewBinding {
  @NonNull
  private final RCView_LinearLayout rootView;

  @NonNull
  public final Button buttonPraiseCommentSubmit;

  @NonNull
  public final EditText editTextPraiseComment;

  @NonNull
  public final ImageView imageViewPraiseCommentClose;

  @NonNull
  public final ScaleRatingBar ratingBarShowComment;

  private DialogCustomPraiseNewCommentBinding(@NonNull RCView_LinearLayout rootView,
      @NonNull Button buttonPraiseCommentSubmit, @NonNull EditText editTextPraiseComment,
      @NonNull ImageView imageViewPraiseCommentClose, @NonNull ScaleRatingBar ratingBarShowComment) {
    this.rootView = rootView;
    this.buttonPraiseCommentSubmit = buttonPraiseCommentSubmit;
    this.editTextPraiseComment = editTextPraiseComment;
    this.imageViewPraiseCommentClose = imageViewPraiseCommentClose;
    this.ratingBarShowComment = ratingBarShowComment;
  }

  @Override
  @NonNull
  public RCView_LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPraiseNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPraiseNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards keeps the binding pointed
    // at the inflated layout's root. If inflate attached, it would return parent instead. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_custom_praise_new_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPraiseNewCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups go submit button, comment field, close image, rating bar. The first null jumps past
    // the constructor with id still holding that view's identifier, so only one missing view is
    // reported per call even if several are absent.
    missingId: {
      id = R.id.buttonPraiseCommentSubmit;
      Button buttonPraiseCommentSubmit = rootView.findViewById(id);
      if (buttonPraiseCommentSubmit == null) {
        break missingId;
      }

      id = R.id.editTextPraiseComment;
      EditText editTextPraiseComment = rootView.findViewById(id);
      if (editTextPraiseComment == null) {
        break missingId;
      }

      id = R.id.imageViewPraiseCommentClose;
      ImageView imageViewPraiseCommentClose = rootView.findViewById(id);
      if (imageViewPraiseCommentClose == null) {
        break missingId;
      }

      id = R.id.ratingBarShowComment;
      ScaleRatingBar ratingBarShowComment = rootView.findViewById(id);
      if (ratingBarShowComment == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; rootView must itself be an RCView_LinearLayout
      // for the cast to pass.
      return new DialogCustomPraiseNewCommentBinding((RCView_LinearLayout) rootView,
          buttonPraiseCommentSubmit, editTextPraiseComment, imageViewPraiseCommentClose,
          ratingBarShowComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
