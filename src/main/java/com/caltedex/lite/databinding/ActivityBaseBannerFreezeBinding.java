/*
 * Wraps the inflated banner layout so callers get typed references to its icon, title and link
 * views without looking them up themselves. Either inflate overload builds the view tree and hands
 * it to bind. bind finds each child by ID, stops at the first absent one with a
 * NullPointerException naming it, and constructs the object only after every lookup succeeds.
 * viewFreezeBanner and the root are the same LinearLayout instance, so changing the visibility or
 * padding of one changes the other.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityBaseBannerFreezeBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; this is the view a caller adds to a
   * container or sets as the activity content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewFreezeLink;

  @NonNull
  public final TextView textViewFreezeTitle;

  @NonNull
  public final LinearLayout viewFreezeBanner;

  private ActivityBaseBannerFreezeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewFreezeLink,
      @NonNull TextView textViewFreezeTitle, @NonNull LinearLayout viewFreezeBanner) {
    this.rootView = rootView;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewFreezeLink = textViewFreezeLink;
    this.textViewFreezeTitle = textViewFreezeTitle;
    this.viewFreezeBanner = viewFreezeBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBannerFreezeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build LayoutParams from, so the root's XML
    // layout attributes are not applied until the view is added somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBannerFreezeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that suit it; attaching is left to
    // the explicit addView below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_base_banner_freeze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBannerFreezeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if textViewFreezeLink is absent, the message names that ID and not
    // imageViewFileIcon.
    missingId: {
      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = rootView.findViewById(id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.textViewFreezeLink;
      TextView textViewFreezeLink = rootView.findViewById(id);
      if (textViewFreezeLink == null) {
        break missingId;
      }

      id = R.id.textViewFreezeTitle;
      TextView textViewFreezeTitle = rootView.findViewById(id);
      if (textViewFreezeTitle == null) {
        break missingId;
      }

      // No lookup is made here: the banner is the root itself. The cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      LinearLayout viewFreezeBanner = (LinearLayout) rootView;

      return new ActivityBaseBannerFreezeBinding((LinearLayout) rootView, imageViewFileIcon,
          textViewFreezeLink, textViewFreezeTitle, viewFreezeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
