/*
 * Wraps the public_item_grid_ad layout, whose root is a StoneSquareLayout holding an icon and four
 * text views. inflate builds the tree and passes its root to bind. bind looks up the five children
 * in a fixed order and throws, naming the first one that is absent. When all are found, bind hands
 * them, with the cast root, to the private constructor.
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
import com.stone.app.ui.widget.StoneSquareLayout;

public final class PublicItemGridAdBinding implements ViewBinding {
  /**
   * Kept with its StoneSquareLayout type, so getRoot returns that type rather than a plain View.
   */
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final ImageView imageViewAdIcon;

  @NonNull
  public final TextView textViewAdMark;

  @NonNull
  public final TextView textViewAdName;

  @NonNull
  public final TextView textViewAdSubject;

  /**
   * Filled from the id textViewFlowAD_Cancel; the underscore in the id is not part of the field
   * name.
   */
  @NonNull
  public final TextView textViewFlowADCancel;

  /**
   * Reached only from bind, after every view has been found.
   */
  private PublicItemGridAdBinding(@NonNull StoneSquareLayout rootView,
      @NonNull ImageView imageViewAdIcon, @NonNull TextView textViewAdMark,
      @NonNull TextView textViewAdName, @NonNull TextView textViewAdSubject,
      @NonNull TextView textViewFlowADCancel) {
    this.rootView = rootView;
    this.imageViewAdIcon = imageViewAdIcon;
    this.textViewAdMark = textViewAdMark;
    this.textViewAdName = textViewAdName;
    this.textViewAdSubject = textViewAdSubject;
    this.textViewFlowADCancel = textViewFlowADCancel;
  }

  @Override
  @NonNull
  public StoneSquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemGridAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemGridAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; addView attaches the root afterward, so that
    // bind gets the layout root.
    View root = inflater.inflate(R.layout.public_item_grid_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If, say, imageViewAdIcon and textViewAdMark are found but textViewAdName is not, id is
   * R.id.textViewAdName when the block exits.
   */
  @NonNull
  public static PublicItemGridAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewAdIcon;
      ImageView imageViewAdIcon = rootView.findViewById(id);
      if (imageViewAdIcon == null) {
        break missingId;
      }

      id = R.id.textViewAdMark;
      TextView textViewAdMark = rootView.findViewById(id);
      if (textViewAdMark == null) {
        break missingId;
      }

      id = R.id.textViewAdName;
      TextView textViewAdName = rootView.findViewById(id);
      if (textViewAdName == null) {
        break missingId;
      }

      id = R.id.textViewAdSubject;
      TextView textViewAdSubject = rootView.findViewById(id);
      if (textViewAdSubject == null) {
        break missingId;
      }

      // Looked up by the underscored id; renaming either the id or the field means the other must
      // still match what this line expects.
      id = R.id.textViewFlowAD_Cancel;
      TextView textViewFlowADCancel = rootView.findViewById(id);
      if (textViewFlowADCancel == null) {
        break missingId;
      }

      // An unchecked cast: a layout root of another type throws a ClassCastException here instead
      // of the missing-view error.
      return new PublicItemGridAdBinding((StoneSquareLayout) rootView, imageViewAdIcon,
          textViewAdMark, textViewAdName, textViewAdSubject, textViewFlowADCancel);
    }
    // Converts the failing id into its resource name, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
