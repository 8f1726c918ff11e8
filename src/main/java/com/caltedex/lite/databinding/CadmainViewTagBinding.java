/*
 * Binds the view-tag layout: a LinearLayout root with three Buttons, an EditText, an ImageButton,
 * a ListView, a RadioButton and LinearLayout sections, each exposed as a public final field.
 * viewViewTagPannel is the root itself rather than a separate child. inflate creates the layout
 * and passes its root to bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. Otherwise it builds the binding through
 * the private constructor, so all fields of a returned instance are non-null.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainViewTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonViewTagAddCancel;

  @NonNull
  public final Button buttonViewTagAddOK;

  @NonNull
  public final Button buttonViewTagItemAdd;

  @NonNull
  public final EditText editTextViewTagName;

  @NonNull
  public final ImageButton imageButtonViewTagClose;

  @NonNull
  public final ListView listViewViewTag;

  @NonNull
  public final RadioButton radioButtonViewTagOld;

  @NonNull
  public final LinearLayout viewViewTagAdd;

  @NonNull
  public final LinearLayout viewViewTagMain;

  /**
   * Same object as rootView. bind assigns the root here without a lookup, so this field and
   * getRoot() return one instance.
   */
  @NonNull
  public final LinearLayout viewViewTagPannel;

  /**
   * Only bind calls this constructor. Several parameters share a type, so their order must match
   * the argument order in bind, or views would land in the wrong fields without a compile error.
   */
  private CadmainViewTagBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonViewTagAddCancel, @NonNull Button buttonViewTagAddOK,
      @NonNull Button buttonViewTagItemAdd, @NonNull EditText editTextViewTagName,
      @NonNull ImageButton imageButtonViewTagClose, @NonNull ListView listViewViewTag,
      @NonNull RadioButton radioButtonViewTagOld, @NonNull LinearLayout viewViewTagAdd,
      @NonNull LinearLayout viewViewTagMain, @NonNull LinearLayout viewViewTagPannel) {
    this.rootView = rootView;
    this.buttonViewTagAddCancel = buttonViewTagAddCancel;
    this.buttonViewTagAddOK = buttonViewTagAddOK;
    this.buttonViewTagItemAdd = buttonViewTagItemAdd;
    this.editTextViewTagName = editTextViewTagName;
    this.imageButtonViewTagClose = imageButtonViewTagClose;
    this.listViewViewTag = listViewViewTag;
    this.radioButtonViewTagOld = radioButtonViewTagOld;
    this.viewViewTagAdd = viewViewTagAdd;
    this.viewViewTagMain = viewViewTagMain;
    this.viewViewTagPannel = viewViewTagPannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainViewTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and attachToParent false. The caller must place
    // getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainViewTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout root. A non-null parent only supplies
    // layout params, and attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.cadmain_view_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainViewTagBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this block with id still set to its ID. For example, if
    // editTextViewTagName is missing, the three Buttons pass, the error names editTextViewTagName,
    // and no later lookup runs.
    missingId: {
      id = R.id.buttonViewTagAddCancel;
      Button buttonViewTagAddCancel = (Button) rootView.findViewById(id);
      if (buttonViewTagAddCancel == null) {
        break missingId;
      }

      id = R.id.buttonViewTagAddOK;
      Button buttonViewTagAddOK = (Button) rootView.findViewById(id);
      if (buttonViewTagAddOK == null) {
        break missingId;
      }

      id = R.id.buttonViewTagItemAdd;
      Button buttonViewTagItemAdd = (Button) rootView.findViewById(id);
      if (buttonViewTagItemAdd == null) {
        break missingId;
      }

      id = R.id.editTextViewTagName;
      EditText editTextViewTagName = (EditText) rootView.findViewById(id);
      if (editTextViewTagName == null) {
        break missingId;
      }

      id = R.id.imageButtonViewTagClose;
      ImageButton imageButtonViewTagClose = (ImageButton) rootView.findViewById(id);
      if (imageButtonViewTagClose == null) {
        break missingId;
      }

      id = R.id.listViewViewTag;
      // findViewById searches the whole subtree, so the list may sit inside a nested section. A
      // view of another type with this ID throws ClassCastException at the cast rather than
      // breaking out.
      ListView listViewViewTag = (ListView) rootView.findViewById(id);
      if (listViewViewTag == null) {
        break missingId;
      }

      id = R.id.radioButtonViewTagOld;
      RadioButton radioButtonViewTagOld = (RadioButton) rootView.findViewById(id);
      if (radioButtonViewTagOld == null) {
        break missingId;
      }

      id = R.id.viewViewTagAdd;
      LinearLayout viewViewTagAdd = (LinearLayout) rootView.findViewById(id);
      if (viewViewTagAdd == null) {
        break missingId;
      }

      id = R.id.viewViewTagMain;
      LinearLayout viewViewTagMain = (LinearLayout) rootView.findViewById(id);
      if (viewViewTagMain == null) {
        break missingId;
      }

      // There is no lookup and no null check: the root is reused, so this step cannot break out. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout viewViewTagPannel = (LinearLayout) rootView;

      return new CadmainViewTagBinding((LinearLayout) rootView, buttonViewTagAddCancel,
          buttonViewTagAddOK, buttonViewTagItemAdd, editTextViewTagName, imageButtonViewTagClose,
          listViewViewTag, radioButtonViewTagOld, viewViewTagAdd, viewViewTagMain,
          viewViewTagPannel);
    }
    // Reached only through a break. getResourceName maps the int ID to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
