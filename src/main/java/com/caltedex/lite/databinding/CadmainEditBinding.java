/*
 * Binds the views of the cadmain_edit layout to typed fields: seven command buttons, each paired
 * with a padding view wrapped in a CadmainPaddingSpaceViewBinding, all under a
 * HorizontalScrollView root. Both inflate overloads end in bind, and bind can also be called on a
 * view inflated elsewhere. bind looks up every id in a fixed order and throws on the first one it
 * cannot find, so an instance exists only when all fourteen views were found. The fields are final
 * and are set once by the private constructor.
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

/**
 * An instance only holds references into the tree under the view given to bind; it adds no
 * listeners and changes no view.
 */
public final class CadmainEditBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose return type is narrowed from View to HorizontalScrollView so
   * callers need no cast.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final Button buttonCmdEditColor;

  /**
   * Holds the nested binding that bind makes from the view with the matching padding id, not that
   * view itself; the other six padding fields work the same way.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditColorPadding;

  @NonNull
  public final Button buttonCmdEditCopy;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditCopyPadding;

  @NonNull
  public final Button buttonCmdEditErase;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditErasePadding;

  @NonNull
  public final Button buttonCmdEditMirror;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditMirrorPadding;

  @NonNull
  public final Button buttonCmdEditMove;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditMovePadding;

  @NonNull
  public final Button buttonCmdEditRotate;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditRotatePadding;

  @NonNull
  public final Button buttonCmdEditText;

  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdEditTextPadding;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments without
   * checking them and relies on bind having found each one.
   */
  private CadmainEditBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonCmdEditColor, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditColorPadding,
      @NonNull Button buttonCmdEditCopy, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditCopyPadding,
      @NonNull Button buttonCmdEditErase, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditErasePadding,
      @NonNull Button buttonCmdEditMirror, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditMirrorPadding,
      @NonNull Button buttonCmdEditMove, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditMovePadding,
      @NonNull Button buttonCmdEditRotate, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditRotatePadding,
      @NonNull Button buttonCmdEditText, @NonNull CadmainPaddingSpaceViewBinding buttonCmdEditTextPadding) {
    this.rootView = rootView;
    this.buttonCmdEditColor = buttonCmdEditColor;
    this.buttonCmdEditColorPadding = buttonCmdEditColorPadding;
    this.buttonCmdEditCopy = buttonCmdEditCopy;
    this.buttonCmdEditCopyPadding = buttonCmdEditCopyPadding;
    this.buttonCmdEditErase = buttonCmdEditErase;
    this.buttonCmdEditErasePadding = buttonCmdEditErasePadding;
    this.buttonCmdEditMirror = buttonCmdEditMirror;
    this.buttonCmdEditMirrorPadding = buttonCmdEditMirrorPadding;
    this.buttonCmdEditMove = buttonCmdEditMove;
    this.buttonCmdEditMovePadding = buttonCmdEditMovePadding;
    this.buttonCmdEditRotate = buttonCmdEditRotate;
    this.buttonCmdEditRotatePadding = buttonCmdEditRotatePadding;
    this.buttonCmdEditText = buttonCmdEditText;
    this.buttonCmdEditTextPadding = buttonCmdEditTextPadding;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a parent and is not attached, so the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and it still uses parent, when one is given, to build the root's LayoutParams;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.cadmain_edit, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants; ids are tried in the order color, copy,
   * erase, mirror, move, rotate, text, each button before its padding, and the first miss ends the
   * search.
   */
  @NonNull
  public static CadmainEditBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.buttonCmd_Edit_color;
      Button buttonCmdEditColor = rootView.findViewById(id);
      if (buttonCmdEditColor == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_color_padding;
      // Fetched as a plain View because only the nested binding needs it; its concrete type is not
      // checked here.
      View buttonCmdEditColorPadding = rootView.findViewById(id);
      if (buttonCmdEditColorPadding == null) {
        break missingId;
      }
      // Built as soon as its view is found, so it runs before any later id is looked up; if the
      // erase button were missing, bind would already have been called for the color and copy
      // padding views.
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditColorPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditColorPadding);

      id = R.id.buttonCmd_Edit_copy;
      Button buttonCmdEditCopy = rootView.findViewById(id);
      if (buttonCmdEditCopy == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_copy_padding;
      View buttonCmdEditCopyPadding = rootView.findViewById(id);
      if (buttonCmdEditCopyPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditCopyPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditCopyPadding);

      id = R.id.buttonCmd_Edit_erase;
      Button buttonCmdEditErase = rootView.findViewById(id);
      if (buttonCmdEditErase == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_erase_padding;
      View buttonCmdEditErasePadding = rootView.findViewById(id);
      if (buttonCmdEditErasePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditErasePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditErasePadding);

      id = R.id.buttonCmd_Edit_mirror;
      Button buttonCmdEditMirror = rootView.findViewById(id);
      if (buttonCmdEditMirror == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_mirror_padding;
      View buttonCmdEditMirrorPadding = rootView.findViewById(id);
      if (buttonCmdEditMirrorPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditMirrorPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditMirrorPadding);

      id = R.id.buttonCmd_Edit_move;
      Button buttonCmdEditMove = rootView.findViewById(id);
      if (buttonCmdEditMove == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_move_padding;
      View buttonCmdEditMovePadding = rootView.findViewById(id);
      if (buttonCmdEditMovePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditMovePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditMovePadding);

      id = R.id.buttonCmd_Edit_rotate;
      Button buttonCmdEditRotate = rootView.findViewById(id);
      if (buttonCmdEditRotate == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_rotate_padding;
      View buttonCmdEditRotatePadding = rootView.findViewById(id);
      if (buttonCmdEditRotatePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditRotatePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditRotatePadding);

      id = R.id.buttonCmd_Edit_text;
      Button buttonCmdEditText = rootView.findViewById(id);
      if (buttonCmdEditText == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Edit_text_padding;
      View buttonCmdEditTextPadding = rootView.findViewById(id);
      if (buttonCmdEditTextPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_buttonCmdEditTextPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdEditTextPadding);

      // The root is cast only after all fourteen lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new CadmainEditBinding((HorizontalScrollView) rootView, buttonCmdEditColor,
          binding_buttonCmdEditColorPadding, buttonCmdEditCopy, binding_buttonCmdEditCopyPadding,
          buttonCmdEditErase, binding_buttonCmdEditErasePadding, buttonCmdEditMirror,
          binding_buttonCmdEditMirrorPadding, buttonCmdEditMove, binding_buttonCmdEditMovePadding,
          buttonCmdEditRotate, binding_buttonCmdEditRotatePadding, buttonCmdEditText,
          binding_buttonCmdEditTextPadding);
    }
    // This gives the full resource name, for example "com.caltedex.lite:id/buttonCmd_Edit_copy"
    // when the copy button is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; later ids were never tried, so the message does not
    // show how many views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
