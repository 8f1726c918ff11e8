/*
 * Gives typed access to the activity_app_history layout, which has a LinearLayout root and one
 * bound TextView. The inflate methods build the tree and pass it to bind. Bind finds the TextView
 * by id or throws an exception naming that id.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityAppHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewHistory;

  private ActivityAppHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewHistory) {
    this.rootView = rootView;
    this.textViewHistory = textViewHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; false leaves attachment to the check below.
    View root = inflater.inflate(R.layout.activity_app_history, parent, false);
    // This branch needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppHistoryBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    // With only one lookup, any break here means R.id.textViewHistory was not found under the
    // root.
    missingId: {
      id = R.id.textViewHistory;
      TextView textViewHistory = rootView.findViewById(id);
      if (textViewHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityAppHistoryBinding((LinearLayout) rootView, textViewHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
