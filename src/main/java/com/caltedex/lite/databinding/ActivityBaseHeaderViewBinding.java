/*
 * Provides typed access to the main header bar: two text buttons, three image buttons, a
 * select-all check box, title and subtitle text views and a divider view. It can be inflated on
 * its own, or applied through bind to a header that sits inside a larger layout, as
 * ActivityBaseMainBinding.bind does. Each lookup in bind must succeed before the object is built,
 * and the first missing ID ends the method with a NullPointerException that names it. baseHeader
 * is the root itself rather than a looked-up child.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityBaseHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final Button buttonLeft;

  @NonNull
  public final Button buttonRight;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final ImageButton imageButtonLeft1;

  @NonNull
  public final ImageButton imageButtonRight1;

  @NonNull
  public final ImageButton imageButtonRight2;

  @NonNull
  public final TextView textViewSubhead;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup; callers get no
   * widget-specific methods through it.
   */
  @NonNull
  public final View viewLine;

  private ActivityBaseHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseHeader, @NonNull Button buttonLeft, @NonNull Button buttonRight,
      @NonNull CheckBox checkBoxSelectAll, @NonNull ImageButton imageButtonLeft1,
      @NonNull ImageButton imageButtonRight1, @NonNull ImageButton imageButtonRight2,
      @NonNull TextView textViewSubhead, @NonNull TextView textViewTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.imageButtonLeft1 = imageButtonLeft1;
    this.imageButtonRight1 = imageButtonRight1;
    this.imageButtonRight2 = imageButtonRight2;
    this.textViewSubhead = textViewSubhead;
    this.textViewTitle = textViewTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so LayoutParams come from the parent while attachment stays under
    // the caller's control. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_base_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind is also called by ActivityBaseMainBinding.bind with the view found under base_header.
   * That view must be a LinearLayout holding every ID below, or binding the main layout fails as
   * well.
   */
  @NonNull
  public static ActivityBaseHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes first, so a root of another class throws ClassCastException before any
      // child is checked.
      LinearLayout baseHeader = (LinearLayout) rootView;
      id = R.id.buttonLeft;
      // The generic findViewById casts on assignment. A view with this ID but of another class,
      // for example a TextView, throws ClassCastException here instead of reaching the null check.
      Button buttonLeft = rootView.findViewById(id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      Button buttonRight = rootView.findViewById(id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.checkBoxSelectAll;
      CheckBox checkBoxSelectAll = rootView.findViewById(id);
      if (checkBoxSelectAll == null) {
        break missingId;
      }

      id = R.id.imageButtonLeft1;
      ImageButton imageButtonLeft1 = rootView.findViewById(id);
      if (imageButtonLeft1 == null) {
        break missingId;
      }

      id = R.id.imageButtonRight1;
      ImageButton imageButtonRight1 = rootView.findViewById(id);
      if (imageButtonRight1 == null) {
        break missingId;
      }

      id = R.id.imageButtonRight2;
      ImageButton imageButtonRight2 = rootView.findViewById(id);
      if (imageButtonRight2 == null) {
        break missingId;
      }

      id = R.id.textViewSubhead;
      TextView textViewSubhead = rootView.findViewById(id);
      if (textViewSubhead == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // This is the last required lookup; with nine children checked in order, the reported name
      // is always the earliest one that is absent.
      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityBaseHeaderViewBinding((LinearLayout) rootView, baseHeader, buttonLeft,
          buttonRight, checkBoxSelectAll, imageButtonLeft1, imageButtonRight1, imageButtonRight2,
          textViewSubhead, textViewTitle, viewLine);
    }
    // The resource name comes from the view's own Resources, so the message shows the
    // package-qualified ID name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
