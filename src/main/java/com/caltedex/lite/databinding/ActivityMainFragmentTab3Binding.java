/*
 * Binds a layout whose LinearLayout root holds two required children, a FrameLayout and a
 * LinearLayout, which bind finds by id. inflate builds the tree and always forwards it to bind.
 * bind either returns a binding holding all three references or throws an exception naming the
 * first id it could not find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityMainFragmentTab3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout netdiskFragment;

  @NonNull
  public final LinearLayout netdiskMain;

  private ActivityMainFragmentTab3Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout netdiskFragment, @NonNull LinearLayout netdiskMain) {
    this.rootView = rootView;
    this.netdiskFragment = netdiskFragment;
    this.netdiskMain = netdiskMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTab3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // netdisk_fragment is checked before netdisk_main, so if both are absent only netdisk_fragment
    // is named in the exception.
    missingId: {
      id = R.id.netdisk_fragment;
      // findViewById casts to the declared type, so a view of another type under this id throws
      // ClassCastException instead of reaching the missing-id message.
      FrameLayout netdiskFragment = rootView.findViewById(id);
      if (netdiskFragment == null) {
        break missingId;
      }

      id = R.id.netdisk_main;
      LinearLayout netdiskMain = rootView.findViewById(id);
      if (netdiskMain == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here, after both lookups
      // have passed.
      return new ActivityMainFragmentTab3Binding((LinearLayout) rootView, netdiskFragment,
          netdiskMain);
    }
    // The numeric id is turned into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
