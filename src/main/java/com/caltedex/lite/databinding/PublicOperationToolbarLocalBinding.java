/*
 * Gives typed access to the local operation toolbar layout: copy, delete, move and upload buttons,
 * plus spacer views next to copy, move and upload. The inflate methods create the tree from
 * R.layout.public_operation_toolbar_local and hand it to bind. bind looks up the seven children in
 * a fixed order and wraps each spacer in a nested CadmainPaddingSpaceViewBinding. It returns the
 * binding only once all seven are found, so every public field is non-null after construction.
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

public final class PublicOperationToolbarLocalBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonOperationCopy;

  /**
   * Each spacer field is a nested binding, not a raw view; the three spacers belong to copy, move
   * and upload, while delete has none.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonOperationCopySpace;

  @NonNull
  public final Button buttonOperationDelete;

  @NonNull
  public final Button buttonOperationMove;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonOperationMoveSpace;

  @NonNull
  public final Button buttonOperationUpload;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonOperationUploadSpace;

  /**
   * Refers to the same object that getRoot returns, since bind fills both from the one root view.
   */
  @NonNull
  public final HorizontalScrollView viewOperationToolBarBottom;

  private PublicOperationToolbarLocalBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonOperationCopy,
      @NonNull CadmainPaddingSpaceViewBinding buttonOperationCopySpace,
      @NonNull Button buttonOperationDelete, @NonNull Button buttonOperationMove,
      @NonNull CadmainPaddingSpaceViewBinding buttonOperationMoveSpace,
      @NonNull Button buttonOperationUpload,
      @NonNull CadmainPaddingSpaceViewBinding buttonOperationUploadSpace,
      @NonNull HorizontalScrollView viewOperationToolBarBottom) {
    this.rootView = rootView;
    this.buttonOperationCopy = buttonOperationCopy;
    this.buttonOperationCopySpace = buttonOperationCopySpace;
    this.buttonOperationDelete = buttonOperationDelete;
    this.buttonOperationMove = buttonOperationMove;
    this.buttonOperationMoveSpace = buttonOperationMoveSpace;
    this.buttonOperationUpload = buttonOperationUpload;
    this.buttonOperationUploadSpace = buttonOperationUploadSpace;
    this.viewOperationToolBarBottom = viewOperationToolBarBottom;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicOperationToolbarLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicOperationToolbarLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root rather than the parent, which is
    // what bind expects; the parent is used only to build layout params.
    View root = inflater.inflate(R.layout.public_operation_toolbar_local, parent, false);
    // Attaching needs a non-null parent; a true flag with a null parent calls addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicOperationToolbarLocalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run copy, copy spacer, delete, move, move spacer, upload, upload spacer, and the
    // first one that finds nothing breaks out. For example, with the upload spacer absent, the six
    // earlier lookups succeed, id is left as R.id.buttonOperationUploadSpace, and the exception
    // names that id.
    missingId: {
      id = R.id.buttonOperationCopy;
      Button buttonOperationCopy = rootView.findViewById(id);
      if (buttonOperationCopy == null) {
        break missingId;
      }

      id = R.id.buttonOperationCopySpace;
      View buttonOperationCopySpace = rootView.findViewById(id);
      if (buttonOperationCopySpace == null) {
        break missingId;
      }
      // The spacer's nested binding is built right after its null check, so that binding never
      // receives a null view.
      CadmainPaddingSpaceViewBinding binding_buttonOperationCopySpace = CadmainPaddingSpaceViewBinding.bind(buttonOperationCopySpace);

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

      id = R.id.buttonOperationMoveSpace;
      View buttonOperationMoveSpace = rootView.findViewById(id);
      if (buttonOperationMoveSpace == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonOperationMoveSpace = CadmainPaddingSpaceViewBinding.bind(buttonOperationMoveSpace);

      id = R.id.buttonOperationUpload;
      Button buttonOperationUpload = rootView.findViewById(id);
      if (buttonOperationUpload == null) {
        break missingId;
      }

      id = R.id.buttonOperationUploadSpace;
      View buttonOperationUploadSpace = rootView.findViewById(id);
      if (buttonOperationUploadSpace == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonOperationUploadSpace = CadmainPaddingSpaceViewBinding.bind(buttonOperationUploadSpace);

      // Casting the root means the layout's top element has to be a HorizontalScrollView; any
      // other type throws ClassCastException here, even when all seven children are present.
      HorizontalScrollView viewOperationToolBarBottom = (HorizontalScrollView) rootView;

      return new PublicOperationToolbarLocalBinding((HorizontalScrollView) rootView,
          buttonOperationCopy, binding_buttonOperationCopySpace, buttonOperationDelete,
          buttonOperationMove, binding_buttonOperationMoveSpace, buttonOperationUpload,
          binding_buttonOperationUploadSpace, viewOperationToolBarBottom);
    }
    // Runs only after a break; id still holds the failed lookup's id, and its resource name is put
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
