/*
 * Wraps the views of the cloud operation toolbar layout in typed fields, so callers need no view
 * lookups of their own. Either inflate method builds the view tree and passes it to bind. bind
 * finds each required child by id, turns the two spacer views into nested
 * CadmainPaddingSpaceViewBinding objects and returns an instance whose fields never change. If a
 * child is absent, bind stops at that child and throws with its resource name, so a binding is
 * never built with a null field.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PublicOperationToolbarCloudBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonOperationDelete;

  @NonNull
  public final Button buttonOperationMove;

  @NonNull
  public final Button buttonOperationSync;

  /**
   * Both spacer fields hold nested bindings, which bind builds from the views it finds under their
   * ids.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonOperationSyncSpace;

  @NonNull
  public final CadmainPaddingSpaceViewBinding cadmainPaddingSpaceView;

  /**
   * Refers to the same HorizontalScrollView as rootView, because bind fills it by casting the root
   * a second time.
   */
  @NonNull
  public final HorizontalScrollView viewOperationToolBarBottom;

  private PublicOperationToolbarCloudBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonOperationDelete, @NonNull Button buttonOperationMove,
      @NonNull Button buttonOperationSync,
      @NonNull CadmainPaddingSpaceViewBinding buttonOperationSyncSpace,
      @NonNull CadmainPaddingSpaceViewBinding cadmainPaddingSpaceView,
      @NonNull HorizontalScrollView viewOperationToolBarBottom) {
    this.rootView = rootView;
    this.buttonOperationDelete = buttonOperationDelete;
    this.buttonOperationMove = buttonOperationMove;
    this.buttonOperationSync = buttonOperationSync;
    this.buttonOperationSyncSpace = buttonOperationSyncSpace;
    this.cadmainPaddingSpaceView = cadmainPaddingSpaceView;
    this.viewOperationToolBarBottom = viewOperationToolBarBottom;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicOperationToolbarCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is attached nowhere and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicOperationToolbarCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand afterwards, so root is always the
    // layout's own root view, which bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.public_operation_toolbar_cloud, parent, false);
    // If attachToParent is true and parent is null, addView runs on null, so callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicOperationToolbarCloudBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets a failed lookup jump straight to the throw below while id still
    // names that view; for example, a missing move button leaves id equal to
    // R.id.buttonOperationMove, and that name ends up in the message.
    missingId: {
      id = R.id.buttonOperationDelete;
      Button buttonOperationDelete = rootView.findViewById(id);
      if (buttonOperationDelete == null) {
        break missingId;
      }

      id = R.id.buttonOperationMove;
      Button buttonOperationMove = rootView.findViewById(id);
      if (buttonOperationMove == null) {
        break missingId;
      }

      id = R.id.buttonOperationSync;
      Button buttonOperationSync = rootView.findViewById(id);
      if (buttonOperationSync == null) {
        break missingId;
      }

      id = R.id.buttonOperationSyncSpace;
      View buttonOperationSyncSpace = rootView.findViewById(id);
      if (buttonOperationSyncSpace == null) {
        break missingId;
      }
      // The spacer view is wrapped in its own binding before the next lookup overwrites id.
      CadmainPaddingSpaceViewBinding binding_buttonOperationSyncSpace = CadmainPaddingSpaceViewBinding.bind(buttonOperationSyncSpace);

      id = R.id.cadmainPaddingSpaceView;
      View cadmainPaddingSpaceView = rootView.findViewById(id);
      if (cadmainPaddingSpaceView == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_cadmainPaddingSpaceView = CadmainPaddingSpaceViewBinding.bind(cadmainPaddingSpaceView);

      // The root itself must be the scroll view; a root of any other type makes this cast throw
      // ClassCastException rather than the missing-view message.
      HorizontalScrollView viewOperationToolBarBottom = (HorizontalScrollView) rootView;

      return new PublicOperationToolbarCloudBinding((HorizontalScrollView) rootView,
          buttonOperationDelete, buttonOperationMove, buttonOperationSync,
          binding_buttonOperationSyncSpace, binding_cadmainPaddingSpaceView,
          viewOperationToolBarBottom);
    }
    // This line is reached only through a break, so id holds the id that findViewById just failed
    // to find; getResourceName turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
