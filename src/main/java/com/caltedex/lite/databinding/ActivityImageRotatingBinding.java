/*
 * Holds the image and four image buttons of the image-rotating screen, found by id below a
 * RelativeLayout root. inflate creates the view tree from the layout and forwards it to bind,
 * which gathers the five children in a fixed order. bind calls the private constructor only when
 * none of them is null. The binding keeps no other state, and getRoot hands back the same root
 * view that bind received.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * {@link ViewBinding} for layout {@code activity_image_rotating}.
 */
public final class ActivityImageRotatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonRotatingDelete;

  @NonNull
  public final ImageButton buttonRotatingSure;

  @NonNull
  public final ImageButton buttonRotatingTurnLeft;

  @NonNull
  public final ImageButton buttonRotatingTurnRight;

  @NonNull
  public final ImageView imageRotating;

  private ActivityImageRotatingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonRotatingDelete, @NonNull ImageButton buttonRotatingSure,
      @NonNull ImageButton buttonRotatingTurnLeft, @NonNull ImageButton buttonRotatingTurnRight,
      @NonNull ImageView imageRotating) {
    this.rootView = rootView;
    this.buttonRotatingDelete = buttonRotatingDelete;
    this.buttonRotatingSure = buttonRotatingSure;
    this.buttonRotatingTurnLeft = buttonRotatingTurnLeft;
    this.buttonRotatingTurnRight = buttonRotatingTurnRight;
    this.imageRotating = imageRotating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageRotatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageRotatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_rotating, parent, false);
    if (attachToParent) {
      // addView runs after inflation, so the root is added with the parameters built for this
      // parent; with attachToParent true the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageRotatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_rotating_delete;
      ImageButton buttonRotatingDelete = rootView.findViewById(id);
      if (buttonRotatingDelete == null) {
        break missingId;
      }

      id = R.id.button_rotating_sure;
      ImageButton buttonRotatingSure = rootView.findViewById(id);
      if (buttonRotatingSure == null) {
        break missingId;
      }

      id = R.id.button_rotating_turn_left;
      ImageButton buttonRotatingTurnLeft = rootView.findViewById(id);
      if (buttonRotatingTurnLeft == null) {
        break missingId;
      }

      id = R.id.button_rotating_turn_right;
      ImageButton buttonRotatingTurnRight = rootView.findViewById(id);
      if (buttonRotatingTurnRight == null) {
        break missingId;
      }

      id = R.id.image_rotating;
      ImageView imageRotating = rootView.findViewById(id);
      if (imageRotating == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null views. The root is cast to
      // RelativeLayout, which fails with a ClassCastException if bind was given a root of another
      // type.
      return new ActivityImageRotatingBinding((RelativeLayout) rootView, buttonRotatingDelete,
          buttonRotatingSure, buttonRotatingTurnLeft, buttonRotatingTurnRight, imageRotating);
    }
    // The id is resolved through the resources of the root's context, giving a name like
    // package:id/button_rotating_sure rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
