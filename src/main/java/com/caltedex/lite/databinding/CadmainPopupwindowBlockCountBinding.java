/*
 * Gives typed access to the views of the cadmain_popupwindow_block_count layout, rooted at a
 * LinearLayout. The layout holds three SwitchButton widgets from an external library, an edit
 * field, a close button, a scroll view, five text views and two nested linear layouts. inflate
 * builds the tree and hands it to bind, which may also wrap a tree inflated elsewhere. bind tries
 * thirteen ids in a fixed order and throws on the first one missing. A returned binding has no
 * null fields, and none of its views get nested bindings.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.kyleduo.switchbutton.SwitchButton;

/** @noinspection LombokGetterMayBeUsed, LombokSetterMayBeUsed */
public final class CadmainPopupwindowBlockCountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the view it is given to be a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The three switches differ only by the trailing digit of their ids, 0 to 2, and are looked up
   * in that order.
   */
  public final SwitchButton customSwitchButtonBlockConditions0;

  public final SwitchButton customSwitchButtonBlockConditions1;

  public final SwitchButton customSwitchButtonBlockConditions2;

  public final EditText editTextScaleValue;

  public final ImageButton imageButtonClose;

  public final ScrollView scrollView1;

  public final TextView textViewBlockExtentValue;

  public final TextView textViewBlockExtentWindow;

  public final TextView textViewBlockLayer;

  public final TextView textViewBlockName;

  public final TextView textViewBlockResult;

  public final LinearLayout viewBlockCount;

  public final LinearLayout viewExtentSelect;

  /**
   * Private; only bind calls it, after checking that all thirteen child references are non-null.
   */
  private CadmainPopupwindowBlockCountBinding(LinearLayout rootView,
      SwitchButton customSwitchButtonBlockConditions0,
      SwitchButton customSwitchButtonBlockConditions1,
      SwitchButton customSwitchButtonBlockConditions2, EditText editTextScaleValue,
      ImageButton imageButtonClose, ScrollView scrollView1, TextView textViewBlockExtentValue,
      TextView textViewBlockExtentWindow, TextView textViewBlockLayer, TextView textViewBlockName,
      TextView textViewBlockResult, LinearLayout viewBlockCount, LinearLayout viewExtentSelect) {
    this.rootView = rootView;
    this.customSwitchButtonBlockConditions0 = customSwitchButtonBlockConditions0;
    this.customSwitchButtonBlockConditions1 = customSwitchButtonBlockConditions1;
    this.customSwitchButtonBlockConditions2 = customSwitchButtonBlockConditions2;
    this.editTextScaleValue = editTextScaleValue;
    this.imageButtonClose = imageButtonClose;
    this.scrollView1 = scrollView1;
    this.textViewBlockExtentValue = textViewBlockExtentValue;
    this.textViewBlockExtentWindow = textViewBlockExtentWindow;
    this.textViewBlockLayer = textViewBlockLayer;
    this.textViewBlockName = textViewBlockName;
    this.textViewBlockResult = textViewBlockResult;
    this.viewBlockCount = viewBlockCount;
    this.viewExtentSelect = viewExtentSelect;
  }

  /**
   * Covariant return, so callers receive the LinearLayout directly.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching; the caller must place the
   * returned root itself.
   */
  public static CadmainPopupwindowBlockCountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CadmainPopupwindowBlockCountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root. The manual add below
    // attaches it only on request, which keeps bind's input the same in both cases.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_block_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding all thirteen ids. Extra views in the
   * tree are ignored.
   */
  public static CadmainPopupwindowBlockCountBinding bind(View rootView) {
    // Set before each lookup, so when a break occurs it still names the id that failed.
    int id;
    missingId: {
      id = R.id.customSwitchButtonBlockConditions0;
      // findViewById returns the first match in rootView or its descendants. A view of another
      // class under this id throws ClassCastException instead of taking the break.
      SwitchButton customSwitchButtonBlockConditions0 = rootView.findViewById(id);
      if (customSwitchButtonBlockConditions0 == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonBlockConditions1;
      SwitchButton customSwitchButtonBlockConditions1 = rootView.findViewById(id);
      if (customSwitchButtonBlockConditions1 == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonBlockConditions2;
      SwitchButton customSwitchButtonBlockConditions2 = rootView.findViewById(id);
      if (customSwitchButtonBlockConditions2 == null) {
        break missingId;
      }

      id = R.id.editTextScaleValue;
      EditText editTextScaleValue = rootView.findViewById(id);
      if (editTextScaleValue == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = rootView.findViewById(id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textViewBlockExtentValue;
      TextView textViewBlockExtentValue = rootView.findViewById(id);
      if (textViewBlockExtentValue == null) {
        break missingId;
      }

      id = R.id.textViewBlockExtentWindow;
      TextView textViewBlockExtentWindow = rootView.findViewById(id);
      if (textViewBlockExtentWindow == null) {
        break missingId;
      }

      id = R.id.textViewBlockLayer;
      TextView textViewBlockLayer = rootView.findViewById(id);
      if (textViewBlockLayer == null) {
        break missingId;
      }

      id = R.id.textViewBlockName;
      TextView textViewBlockName = rootView.findViewById(id);
      if (textViewBlockName == null) {
        break missingId;
      }

      id = R.id.textViewBlockResult;
      TextView textViewBlockResult = rootView.findViewById(id);
      if (textViewBlockResult == null) {
        break missingId;
      }

      // viewBlockCount and viewExtentSelect are looked up last, so they are reported missing only
      // when every earlier id was found.
      id = R.id.viewBlockCount;
      LinearLayout viewBlockCount = rootView.findViewById(id);
      if (viewBlockCount == null) {
        break missingId;
      }

      id = R.id.viewExtentSelect;
      LinearLayout viewExtentSelect = rootView.findViewById(id);
      if (viewExtentSelect == null) {
        break missingId;
      }

      // The root is cast only once all lookups pass, so a wrongly typed root with every id present
      // fails here with ClassCastException.
      return new CadmainPopupwindowBlockCountBinding((LinearLayout) rootView,
          customSwitchButtonBlockConditions0, customSwitchButtonBlockConditions1,
          customSwitchButtonBlockConditions2, editTextScaleValue, imageButtonClose, scrollView1,
          textViewBlockExtentValue, textViewBlockExtentWindow, textViewBlockLayer,
          textViewBlockName, textViewBlockResult, viewBlockCount, viewExtentSelect);
    }
    // Reached only through a break. The message holds the full resource name, for example
    // "com.caltedex.lite:id/viewExtentSelect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
