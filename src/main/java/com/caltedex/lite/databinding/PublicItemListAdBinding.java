/*
 * Binds a layout rooted in a FrameLayout to twelve typed child references, mixing LinearLayouts,
 * FrameLayouts, one ImageView and seven TextViews. The layout is inflated from its resource and
 * passed to bind, or bind is called on a view created elsewhere. bind finds each child by id in a
 * fixed order and builds the object through the private constructor only when all twelve exist;
 * the first absent child ends the lookup with a NullPointerException that names its resource.
 * Several resource ids contain underscores that the matching field names drop, so a search by
 * field name will not find the id in the layout.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PublicItemListAdBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout so getRoot returns the concrete root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout googleOrFacebookAdLayout;

  /**
   * Its id is google_or_facebook_ad_layout_AD, distinct from the id of the LinearLayout field
   * above despite the similar name; the suffix separates the two.
   */
  @NonNull
  public final FrameLayout googleOrFacebookAdLayoutAD;

  @NonNull
  public final ImageView imageViewAdIcon;

  @NonNull
  public final FrameLayout itemADFrameLayout;

  @NonNull
  public final LinearLayout itemADLinearLayout;

  @NonNull
  public final TextView itemADTextViewClose;

  @NonNull
  public final TextView textViewAdMark;

  @NonNull
  public final TextView textViewAdName;

  @NonNull
  public final TextView textViewAdSubject;

  @NonNull
  public final TextView textViewFileFromXXX;

  @NonNull
  public final TextView textViewFlowADCancel;

  /**
   * R.id.viewFileDateAndSize is one resource constant, so the same int id also names views in
   * other item layouts; lookups here stay scoped to this root.
   */
  @NonNull
  public final LinearLayout viewFileDateAndSize;

  private PublicItemListAdBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout googleOrFacebookAdLayout,
      @NonNull FrameLayout googleOrFacebookAdLayoutAD, @NonNull ImageView imageViewAdIcon,
      @NonNull FrameLayout itemADFrameLayout, @NonNull LinearLayout itemADLinearLayout,
      @NonNull TextView itemADTextViewClose, @NonNull TextView textViewAdMark,
      @NonNull TextView textViewAdName, @NonNull TextView textViewAdSubject,
      @NonNull TextView textViewFileFromXXX, @NonNull TextView textViewFlowADCancel,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.googleOrFacebookAdLayout = googleOrFacebookAdLayout;
    this.googleOrFacebookAdLayoutAD = googleOrFacebookAdLayoutAD;
    this.imageViewAdIcon = imageViewAdIcon;
    this.itemADFrameLayout = itemADFrameLayout;
    this.itemADLinearLayout = itemADLinearLayout;
    this.itemADTextViewClose = itemADTextViewClose;
    this.textViewAdMark = textViewAdMark;
    this.textViewAdName = textViewAdName;
    this.textViewAdSubject = textViewAdSubject;
    this.textViewFileFromXXX = textViewFileFromXXX;
    this.textViewFlowADCancel = textViewFlowADCancel;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false a non-null parent still supplies layout params, and the explicit
    // addView decides attachment; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.public_item_list_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListAdBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a check breaks out, id names the first missing
    // child for the message below.
    missingId: {
      id = R.id.google_or_facebook_ad_layout;
      LinearLayout googleOrFacebookAdLayout = rootView.findViewById(id);
      if (googleOrFacebookAdLayout == null) {
        break missingId;
      }

      // Ids in this layout use underscores, for example google_or_facebook_ad_layout becomes the
      // field googleOrFacebookAdLayout.
      id = R.id.google_or_facebook_ad_layout_AD;
      FrameLayout googleOrFacebookAdLayoutAD = rootView.findViewById(id);
      if (googleOrFacebookAdLayoutAD == null) {
        break missingId;
      }

      id = R.id.imageViewAdIcon;
      ImageView imageViewAdIcon = rootView.findViewById(id);
      if (imageViewAdIcon == null) {
        break missingId;
      }

      id = R.id.itemADFrameLayout;
      FrameLayout itemADFrameLayout = rootView.findViewById(id);
      if (itemADFrameLayout == null) {
        break missingId;
      }

      id = R.id.itemADLinearLayout;
      LinearLayout itemADLinearLayout = rootView.findViewById(id);
      if (itemADLinearLayout == null) {
        break missingId;
      }

      id = R.id.itemADTextViewClose;
      TextView itemADTextViewClose = rootView.findViewById(id);
      if (itemADTextViewClose == null) {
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

      id = R.id.textViewFileFromXXX;
      TextView textViewFileFromXXX = rootView.findViewById(id);
      if (textViewFileFromXXX == null) {
        break missingId;
      }

      // The id is textViewFlowAD_Cancel while the field is textViewFlowADCancel; renaming the id
      // in the layout means changing this line.
      id = R.id.textViewFlowAD_Cancel;
      TextView textViewFlowADCancel = rootView.findViewById(id);
      if (textViewFlowADCancel == null) {
        break missingId;
      }

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = rootView.findViewById(id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even with every child
      // present.
      return new PublicItemListAdBinding((FrameLayout) rootView, googleOrFacebookAdLayout,
          googleOrFacebookAdLayoutAD, imageViewAdIcon, itemADFrameLayout, itemADLinearLayout,
          itemADTextViewClose, textViewAdMark, textViewAdName, textViewAdSubject,
          textViewFileFromXXX, textViewFlowADCancel, viewFileDateAndSize);
    }
    // Reached only through a break; getResourceName converts the stored int id to its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
