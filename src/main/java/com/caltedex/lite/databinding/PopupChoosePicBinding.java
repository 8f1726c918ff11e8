/*
 * Holds typed references to the three Buttons of the popup_choose_pic layout. The inflate
 * overloads create the hierarchy and pass its root to bind. bind finds each button by ID and
 * builds the binding only if all three exist, so the returned fields are never null.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupChoosePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonLocalPhoto;

  @NonNull
  public final Button buttonPhotograph;

  /**
   * Called only by bind once all three buttons have been found.
   */
  private PopupChoosePicBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonLocalPhoto, @NonNull Button buttonPhotograph) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonLocalPhoto = buttonLocalPhoto;
    this.buttonPhotograph = buttonPhotograph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChoosePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChoosePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with the parent used only for layout params. The next step
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_choose_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChoosePicBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are checked as cancel, local photo, then photograph. id keeps the ID of the first
    // one that is missing, and the code after the block turns it into the exception message.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonLocalPhoto;
      Button buttonLocalPhoto = rootView.findViewById(id);
      if (buttonLocalPhoto == null) {
        break missingId;
      }

      id = R.id.buttonPhotograph;
      Button buttonPhotograph = rootView.findViewById(id);
      if (buttonPhotograph == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout.
      return new PopupChoosePicBinding((LinearLayout) rootView, buttonCancel, buttonLocalPhoto,
          buttonPhotograph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
