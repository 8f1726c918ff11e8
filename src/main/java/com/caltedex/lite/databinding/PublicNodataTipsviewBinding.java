/*
 * Gives typed access to the children of the public_nodata_tipsview layout, a LinearLayout root
 * with a Button, an ImageView and a TextView. Both inflate overloads end in bind, which finds the
 * three views once and throws if any is absent.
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

public final class PublicNodataTipsviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLoginCloud;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipText;

  private PublicNodataTipsviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonLoginCloud, @NonNull ImageView tipImage, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.buttonLoginCloud = buttonLoginCloud;
    this.tipImage = tipImage;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicNodataTipsviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicNodataTipsviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned View the inflated root for bind; addView then attaches
    // when asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.public_nodata_tipsview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicNodataTipsviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being searched, so a break carries the first missing one, in the order
    // button, image, text, to the message below.
    missingId: {
      id = R.id.buttonLoginCloud;
      Button buttonLoginCloud = rootView.findViewById(id);
      if (buttonLoginCloud == null) {
        break missingId;
      }

      id = R.id.tipImage;
      ImageView tipImage = rootView.findViewById(id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, otherwise ClassCastException is thrown after all three
      // views were found.
      return new PublicNodataTipsviewBinding((LinearLayout) rootView, buttonLoginCloud, tipImage,
          tipText);
    }
    // Converts the numeric ID to its resource name, so a root lacking tipText yields a message
    // ending in the name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
