/*
 * Binds a loading-screen layout: a LinearLayout root with a close button, an inner progress
 * LinearLayout, three image views, a CADRoundProgressView from another package and a text view.
 * Each inflate overload feeds bind, which finds all seven children by id in a fixed order and
 * either returns them in final fields or throws naming the first missing id. The object only keeps
 * references; it neither reads nor sets any view state.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.rensabex.view.CADRoundProgressView;

public final class CadmainLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCADLoadingClose;

  /**
   * An inner LinearLayout found by its own id, separate from the root; getRoot does not return it.
   */
  @NonNull
  public final LinearLayout cadviewProgressLayout;

  @NonNull
  public final ImageView imageViewCADLoadingLogo;

  @NonNull
  public final ImageView mainPromptProgress0;

  @NonNull
  public final ImageView mainPromptProgress1;

  /**
   * The view with this id must be a CADRoundProgressView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CADRoundProgressView roundProgressBarView;

  @NonNull
  public final TextView textViewCADLoadingNumber;

  private CadmainLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCADLoadingClose, @NonNull LinearLayout cadviewProgressLayout,
      @NonNull ImageView imageViewCADLoadingLogo, @NonNull ImageView mainPromptProgress0,
      @NonNull ImageView mainPromptProgress1,
      @NonNull CADRoundProgressView roundProgressBarView,
      @NonNull TextView textViewCADLoadingNumber) {
    this.rootView = rootView;
    this.buttonCADLoadingClose = buttonCADLoadingClose;
    this.cadviewProgressLayout = cadviewProgressLayout;
    this.imageViewCADLoadingLogo = imageViewCADLoadingLogo;
    this.mainPromptProgress0 = mainPromptProgress0;
    this.mainPromptProgress1 = mainPromptProgress1;
    this.roundProgressBarView = roundProgressBarView;
    this.textViewCADLoadingNumber = textViewCADLoadingNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than the parent comes back for bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters for the message: a layout missing both the close button and
      // roundProgressBarView reports only buttonCADLoading_Close.
      id = R.id.buttonCADLoading_Close;
      Button buttonCADLoadingClose = rootView.findViewById(id);
      if (buttonCADLoadingClose == null) {
        break missingId;
      }

      id = R.id.cadview_progress_layout;
      LinearLayout cadviewProgressLayout = rootView.findViewById(id);
      if (cadviewProgressLayout == null) {
        break missingId;
      }

      id = R.id.imageViewCADLoading_Logo;
      ImageView imageViewCADLoadingLogo = rootView.findViewById(id);
      if (imageViewCADLoadingLogo == null) {
        break missingId;
      }

      id = R.id.main_prompt_progress0;
      ImageView mainPromptProgress0 = rootView.findViewById(id);
      if (mainPromptProgress0 == null) {
        break missingId;
      }

      id = R.id.main_prompt_progress1;
      ImageView mainPromptProgress1 = rootView.findViewById(id);
      if (mainPromptProgress1 == null) {
        break missingId;
      }

      id = R.id.roundProgressBarView;
      CADRoundProgressView roundProgressBarView = rootView.findViewById(id);
      if (roundProgressBarView == null) {
        break missingId;
      }

      id = R.id.textViewCADLoading_Number;
      TextView textViewCADLoadingNumber = rootView.findViewById(id);
      if (textViewCADLoadingNumber == null) {
        break missingId;
      }

      // The root cast is the last step that can fail; it runs only once all seven lookups have
      // returned non-null views.
      return new CadmainLoadingBinding((LinearLayout) rootView, buttonCADLoadingClose,
          cadviewProgressLayout, imageViewCADLoadingLogo, mainPromptProgress0, mainPromptProgress1,
          roundProgressBarView, textViewCADLoadingNumber);
    }
    // Reached only through a break; getResourceName turns the stored id into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
