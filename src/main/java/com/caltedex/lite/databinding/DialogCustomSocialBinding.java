/*
 * Wraps the dialog_custom_social layout, a LinearLayout root holding three ImageViews, in a typed
 * holder. Callers get it through inflate, which creates the layout and calls bind, or through bind
 * on an existing tree. bind checks every view before building the object, so a returned instance
 * never carries a null field.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class DialogCustomSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewSocialFacebook;

  @NonNull
  public final ImageView viewSocialTwitter;

  @NonNull
  public final ImageView viewSocialYouTube;

  private DialogCustomSocialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewSocialFacebook, @NonNull ImageView viewSocialTwitter,
      @NonNull ImageView viewSocialYouTube) {
    this.rootView = rootView;
    this.viewSocialFacebook = viewSocialFacebook;
    this.viewSocialTwitter = viewSocialTwitter;
    this.viewSocialYouTube = viewSocialYouTube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the inflater is never asked to attach
   * and addView is called on parent directly.
   */
  @NonNull
  public static DialogCustomSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSocialBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // findViewById searches rootView and its descendants. A view whose id matches but is not an
    // ImageView makes the assignment throw ClassCastException rather than break out.
    missingId: {
      id = R.id.viewSocialFacebook;
      ImageView viewSocialFacebook = rootView.findViewById(id);
      if (viewSocialFacebook == null) {
        break missingId;
      }

      id = R.id.viewSocialTwitter;
      ImageView viewSocialTwitter = rootView.findViewById(id);
      if (viewSocialTwitter == null) {
        break missingId;
      }

      id = R.id.viewSocialYouTube;
      ImageView viewSocialYouTube = rootView.findViewById(id);
      if (viewSocialYouTube == null) {
        break missingId;
      }

      return new DialogCustomSocialBinding((LinearLayout) rootView, viewSocialFacebook,
          viewSocialTwitter, viewSocialYouTube);
    }
    // Only reachable through a break, so id is the identifier of the first absent view. For
    // example, it is R.id.viewSocialTwitter when Facebook is found and Twitter is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
