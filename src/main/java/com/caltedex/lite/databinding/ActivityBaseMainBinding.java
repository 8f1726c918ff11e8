/*
 * Binds the base screen layout: a FrameLayout root holding a content area, an error message bar
 * with its text, and an included header. bind checks each child by ID. For the header, it hands
 * the found view to ActivityBaseHeaderViewBinding.bind, so the header's parts are reached through
 * the nested baseHeader binding. A missing ID here or inside the header ends with a
 * NullPointerException naming it. baseView is the root itself.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityBaseMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout baseContent;

  /**
   * This is a binding, not a view. Use baseHeader.getRoot() for the header view and its fields for
   * the header's children.
   */
  @NonNull
  public final ActivityBaseHeaderViewBinding baseHeader;

  @NonNull
  public final FrameLayout baseView;

  @NonNull
  public final TextView textViewErrorMessageBar;

  @NonNull
  public final LinearLayout viewErrorMessageBar;

  private ActivityBaseMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseContent, @NonNull ActivityBaseHeaderViewBinding baseHeader,
      @NonNull FrameLayout baseView, @NonNull TextView textViewErrorMessageBar,
      @NonNull LinearLayout viewErrorMessageBar) {
    this.rootView = rootView;
    this.baseContent = baseContent;
    this.baseHeader = baseHeader;
    this.baseView = baseView;
    this.textViewErrorMessageBar = textViewErrorMessageBar;
    this.viewErrorMessageBar = viewErrorMessageBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.base_content;
      LinearLayout baseContent = rootView.findViewById(id);
      if (baseContent == null) {
        break missingId;
      }

      id = R.id.base_header;
      // Found as a plain View because it is only passed on; the nested bind does its own cast to
      // LinearLayout and its own child lookups.
      View baseHeader = rootView.findViewById(id);
      if (baseHeader == null) {
        break missingId;
      }
      // The nested bind runs before the error bar lookups and searches only beneath the header
      // view. A header missing one of its children throws with that child's name, even if
      // textViewErrorMessageBar is also absent.
      ActivityBaseHeaderViewBinding binding_baseHeader = ActivityBaseHeaderViewBinding.bind(baseHeader);

      // No lookup is made: baseView is the root cast to FrameLayout, so it and getRoot return the
      // same object.
      FrameLayout baseView = (FrameLayout) rootView;

      id = R.id.textViewErrorMessageBar;
      TextView textViewErrorMessageBar = rootView.findViewById(id);
      if (textViewErrorMessageBar == null) {
        break missingId;
      }

      id = R.id.viewErrorMessageBar;
      LinearLayout viewErrorMessageBar = rootView.findViewById(id);
      if (viewErrorMessageBar == null) {
        break missingId;
      }

      return new ActivityBaseMainBinding((FrameLayout) rootView, baseContent, binding_baseHeader,
          baseView, textViewErrorMessageBar, viewErrorMessageBar);
    }
    // Only failures at this level reach this line; failures inside the header throw from
    // ActivityBaseHeaderViewBinding.bind with their own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
