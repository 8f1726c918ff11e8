/*
 * Binds the activity_network_disk_download layout: a RelativeLayout root holding one required
 * FrameLayout. Both inflate overloads end in bind, which looks up that single id and throws if it
 * is absent.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityNetworkDiskDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null once constructed, because bind throws before construction when the id is absent.
   */
  @NonNull
  public final FrameLayout networkDiskDownloadFragment;

  private ActivityNetworkDiskDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout networkDiskDownloadFragment) {
    this.rootView = rootView;
    this.networkDiskDownloadFragment = networkDiskDownloadFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkDiskDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkDiskDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens below, so the root itself is
    // returned and bound, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_network_disk_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkDiskDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.network_disk_download_fragment;
      FrameLayout networkDiskDownloadFragment = rootView.findViewById(id);
      if (networkDiskDownloadFragment == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityNetworkDiskDownloadBinding((RelativeLayout) rootView,
          networkDiskDownloadFragment);
    }
    // Only one lookup exists, so on this path id always names the FrameLayout's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
