/*
 * Holds typed references to the seven ImageButtons of the popup_cad_note_setting_show layout, so
 * callers do not have to search the view tree themselves. Both inflate overloads build the view
 * hierarchy and pass it to bind, and bind can also be given a view that was inflated elsewhere.
 * bind looks up every button by ID and calls the private constructor only after all of them are
 * found. If a button is missing, construction stops with a NullPointerException that names the
 * resource, so a binding that is returned never holds a null field.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PopupCadNoteSettingShowBinding implements ViewBinding {
  /**
   * Top LinearLayout of the layout. It is private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonCmdNoteEditColor;

  @NonNull
  public final ImageButton buttonCmdNoteEditCopy;

  @NonNull
  public final ImageButton buttonCmdNoteEditDelete;

  @NonNull
  public final ImageButton buttonCmdNoteEditLine;

  @NonNull
  public final ImageButton buttonCmdNoteEditText;

  @NonNull
  public final ImageButton buttonCmdNoteEditTextColor;

  @NonNull
  public final ImageButton buttonCmdNoteImageShow;

  private PopupCadNoteSettingShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonCmdNoteEditColor, @NonNull ImageButton buttonCmdNoteEditCopy,
      @NonNull ImageButton buttonCmdNoteEditDelete, @NonNull ImageButton buttonCmdNoteEditLine,
      @NonNull ImageButton buttonCmdNoteEditText, @NonNull ImageButton buttonCmdNoteEditTextColor,
      @NonNull ImageButton buttonCmdNoteImageShow) {
    this.rootView = rootView;
    this.buttonCmdNoteEditColor = buttonCmdNoteEditColor;
    this.buttonCmdNoteEditCopy = buttonCmdNoteEditCopy;
    this.buttonCmdNoteEditDelete = buttonCmdNoteEditDelete;
    this.buttonCmdNoteEditLine = buttonCmdNoteEditLine;
    this.buttonCmdNoteEditText = buttonCmdNoteEditText;
    this.buttonCmdNoteEditTextColor = buttonCmdNoteEditTextColor;
    this.buttonCmdNoteImageShow = buttonCmdNoteImageShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadNoteSettingShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadNoteSettingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so here the parent
    // only supplies layout params. Attaching happens in the next step. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.popup_cad_note_setting_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadNoteSettingShowBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before calling findViewById. When a null result breaks out
    // of the labeled block, id therefore names the first missing view in the order checked. For
    // example, if the copy button is absent, the message reports buttonCmd_Note_Edit_copy and the
    // later buttons are never looked up.
    int id;
    missingId: {
      id = R.id.buttonCmd_Note_Edit_color;
      ImageButton buttonCmdNoteEditColor = rootView.findViewById(id);
      if (buttonCmdNoteEditColor == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Edit_copy;
      ImageButton buttonCmdNoteEditCopy = rootView.findViewById(id);
      if (buttonCmdNoteEditCopy == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Edit_delete;
      ImageButton buttonCmdNoteEditDelete = rootView.findViewById(id);
      if (buttonCmdNoteEditDelete == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Edit_line;
      ImageButton buttonCmdNoteEditLine = rootView.findViewById(id);
      if (buttonCmdNoteEditLine == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Edit_Text;
      ImageButton buttonCmdNoteEditText = rootView.findViewById(id);
      if (buttonCmdNoteEditText == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Edit_Text_color;
      ImageButton buttonCmdNoteEditTextColor = rootView.findViewById(id);
      if (buttonCmdNoteEditTextColor == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Image_Show;
      ImageButton buttonCmdNoteImageShow = rootView.findViewById(id);
      if (buttonCmdNoteImageShow == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new PopupCadNoteSettingShowBinding((LinearLayout) rootView, buttonCmdNoteEditColor,
          buttonCmdNoteEditCopy, buttonCmdNoteEditDelete, buttonCmdNoteEditLine,
          buttonCmdNoteEditText, buttonCmdNoteEditTextColor, buttonCmdNoteImageShow);
    }
    // Turns the numeric ID left in id into its resource name, so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
