/*
 * Supplies typed references to a secondary header bar with back and close image buttons and two
 * text views. inflate builds the header layout and delegates to bind. bind requires all four
 * children to be present and throws a NullPointerException naming the first one it cannot find.
 * baseHeader and the root are the same LinearLayout instance.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityBaseHeaderView2Binding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as baseHeader.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final TextView textViewTitle2;

  @NonNull
  public final TextView textViewVIPTryGet;

  private ActivityBaseHeaderView2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseHeader, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonClose, @NonNull TextView textViewTitle2,
      @NonNull TextView textViewVIPTryGet) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonClose = imageButtonClose;
    this.textViewTitle2 = textViewTitle2;
    this.textViewVIPTryGet = textViewVIPTryGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseHeaderView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseHeaderView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only on request. Passing attachToParent as
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_base_header_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseHeaderView2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any child is checked. A non-LinearLayout root fails with
      // ClassCastException first, even if children are also missing.
      LinearLayout baseHeader = (LinearLayout) rootView;
      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = rootView.findViewById(id);
      if (imageButtonBack == null) {
        break missingId;
      }

      // The checks run in declaration order. If the back button is found but the close button is
      // not, the message names imageButtonClose.
      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = rootView.findViewById(id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.textViewTitle2;
      TextView textViewTitle2 = rootView.findViewById(id);
      if (textViewTitle2 == null) {
        break missingId;
      }

      id = R.id.textViewVIPTryGet;
      TextView textViewVIPTryGet = rootView.findViewById(id);
      if (textViewVIPTryGet == null) {
        break missingId;
      }

      // The constructor runs only after all four lookups have returned non-null views, so no field
      // of a built binding is ever null.
      return new ActivityBaseHeaderView2Binding((LinearLayout) rootView, baseHeader,
          imageButtonBack, imageButtonClose, textViewTitle2, textViewVIPTryGet);
    }
    // id still holds the last ID tried, which is the one that came back null, so the message
    // points at exactly one absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
