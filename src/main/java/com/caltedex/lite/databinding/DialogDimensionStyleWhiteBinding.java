/*
 * Holds direct references to the 21 child views of the dialog_dimension_style_white layout, along
 * with its LinearLayout root, so callers read fields instead of searching the view tree
 * themselves. The one-argument inflate delegates to the three-argument inflate, which creates the
 * tree and passes it to bind; bind can also be called on a tree that was inflated elsewhere. bind
 * resolves the ids one at a time in a fixed order and calls the private constructor only after
 * every lookup has succeeded, so a returned instance never has a null field. All fields are final
 * and are set once, in that constructor.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.ProgressTextView;

/**
 * Instances come only from bind, because the constructor is private; nothing in the class changes
 * a field after construction.
 */
public final class DialogDimensionStyleWhiteBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDimensionsCancel;

  @NonNull
  public final Button buttonDimensionsSubmit;

  @NonNull
  public final EditText editTextDimensionsScale;

  @NonNull
  public final EditText editTextDimensionsSuffix;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final View lineDimensionsFont;

  @NonNull
  public final View lineDimensionsScale;

  /**
   * The declared type is ProgressTextView, so the view under this id must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException before its null check is
   * reached.
   */
  @NonNull
  public final ProgressTextView progressTextViewFontValue;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final SeekBar seekBarDimensionsFont;

  @NonNull
  public final SeekBar seekBarDimensionsFontMax;

  @NonNull
  public final SeekBar seekBarDimensionsFontMin;

  @NonNull
  public final TextView textViewDimensionsArrows;

  @NonNull
  public final TextView textViewDimensionsFontFit;

  @NonNull
  public final TextView textViewDimensionsFontSize;

  @NonNull
  public final LinearLayout viewBlockCount;

  @NonNull
  public final LinearLayout viewDimensionsFont;

  /**
   * Declared and looked up as a TextView, unlike the LinearLayout fields around it, so the layout
   * must place a TextView under this id.
   */
  @NonNull
  public final TextView viewDimensionsFontFixed;

  @NonNull
  public final LinearLayout viewDimensionsFontNormal;

  @NonNull
  public final LinearLayout viewDimensionsScale;

  @NonNull
  public final LinearLayout viewExtentSelect;

  /**
   * Receives views that bind has already resolved and checked for null. Several parameters share a
   * type, such as the three SeekBars and the five LinearLayouts after the root, so the argument
   * order in bind's call must match this list: swapping two of them would still compile but would
   * wire a field to the wrong view.
   */
  private DialogDimensionStyleWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDimensionsCancel, @NonNull Button buttonDimensionsSubmit,
      @NonNull EditText editTextDimensionsScale, @NonNull EditText editTextDimensionsSuffix,
      @NonNull ImageButton imageButtonClose, @NonNull View lineDimensionsFont,
      @NonNull View lineDimensionsScale, @NonNull ProgressTextView progressTextViewFontValue,
      @NonNull ScrollView scrollView1, @NonNull SeekBar seekBarDimensionsFont,
      @NonNull SeekBar seekBarDimensionsFontMax, @NonNull SeekBar seekBarDimensionsFontMin,
      @NonNull TextView textViewDimensionsArrows, @NonNull TextView textViewDimensionsFontFit,
      @NonNull TextView textViewDimensionsFontSize, @NonNull LinearLayout viewBlockCount,
      @NonNull LinearLayout viewDimensionsFont, @NonNull TextView viewDimensionsFontFixed,
      @NonNull LinearLayout viewDimensionsFontNormal, @NonNull LinearLayout viewDimensionsScale,
      @NonNull LinearLayout viewExtentSelect) {
    this.rootView = rootView;
    this.buttonDimensionsCancel = buttonDimensionsCancel;
    this.buttonDimensionsSubmit = buttonDimensionsSubmit;
    this.editTextDimensionsScale = editTextDimensionsScale;
    this.editTextDimensionsSuffix = editTextDimensionsSuffix;
    this.imageButtonClose = imageButtonClose;
    this.lineDimensionsFont = lineDimensionsFont;
    this.lineDimensionsScale = lineDimensionsScale;
    this.progressTextViewFontValue = progressTextViewFontValue;
    this.scrollView1 = scrollView1;
    this.seekBarDimensionsFont = seekBarDimensionsFont;
    this.seekBarDimensionsFontMax = seekBarDimensionsFontMax;
    this.seekBarDimensionsFontMin = seekBarDimensionsFontMin;
    this.textViewDimensionsArrows = textViewDimensionsArrows;
    this.textViewDimensionsFontFit = textViewDimensionsFontFit;
    this.textViewDimensionsFontSize = textViewDimensionsFontSize;
    this.viewBlockCount = viewBlockCount;
    this.viewDimensionsFont = viewDimensionsFont;
    this.viewDimensionsFontFixed = viewDimensionsFontFixed;
    this.viewDimensionsFontNormal = viewDimensionsFontNormal;
    this.viewDimensionsScale = viewDimensionsScale;
    this.viewExtentSelect = viewExtentSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, so every field refers to a view found inside the
    // tree this method returns.
    return rootView;
  }

  @NonNull
  public static DialogDimensionStyleWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached for the caller to place,
    // and the root's layout attributes have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDimensionStyleWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent then
    // only supplies LayoutParams, and the inflater returns the layout root itself rather than the
    // parent, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.dialog_dimension_style_white, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflation; passing attachToParent true with a null
      // parent throws NullPointerException at this call.
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if a lookup fails the exception is thrown
    // while the incomplete tree is already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all 21 ids; the constructor call at the end also
   * requires that view to be a LinearLayout.
   */
  @NonNull
  public static DialogDimensionStyleWhiteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit: a break skips the return and
    // falls through to the throw, where id still holds the id that was not found.
    missingId: {
      // Every break comes after an assignment to id, so id is definitely assigned at the throw
      // even though it is declared without a value.
      id = R.id.buttonDimensionsCancel;
      Button buttonDimensionsCancel = rootView.findViewById(id);
      if (buttonDimensionsCancel == null) {
        break missingId;
      }

      id = R.id.buttonDimensionsSubmit;
      Button buttonDimensionsSubmit = rootView.findViewById(id);
      if (buttonDimensionsSubmit == null) {
        break missingId;
      }

      id = R.id.editTextDimensionsScale;
      EditText editTextDimensionsScale = rootView.findViewById(id);
      if (editTextDimensionsScale == null) {
        break missingId;
      }

      id = R.id.editTextDimensionsSuffix;
      EditText editTextDimensionsSuffix = rootView.findViewById(id);
      if (editTextDimensionsSuffix == null) {
        break missingId;
      }

      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = rootView.findViewById(id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.lineDimensionsFont;
      View lineDimensionsFont = rootView.findViewById(id);
      if (lineDimensionsFont == null) {
        break missingId;
      }

      id = R.id.lineDimensionsScale;
      View lineDimensionsScale = rootView.findViewById(id);
      if (lineDimensionsScale == null) {
        break missingId;
      }

      id = R.id.progressTextViewFontValue;
      ProgressTextView progressTextViewFontValue = rootView.findViewById(id);
      if (progressTextViewFontValue == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.seekBarDimensionsFont;
      SeekBar seekBarDimensionsFont = rootView.findViewById(id);
      if (seekBarDimensionsFont == null) {
        break missingId;
      }

      // For example, if the layout lacks seekBarDimensionsFontMax, the ten lookups before it
      // succeed, id is set to this constant, the null result breaks out, and the exception names
      // seekBarDimensionsFontMax; the lookups after it are never made.
      id = R.id.seekBarDimensionsFontMax;
      SeekBar seekBarDimensionsFontMax = rootView.findViewById(id);
      if (seekBarDimensionsFontMax == null) {
        break missingId;
      }

      id = R.id.seekBarDimensionsFontMin;
      SeekBar seekBarDimensionsFontMin = rootView.findViewById(id);
      if (seekBarDimensionsFontMin == null) {
        break missingId;
      }

      id = R.id.textViewDimensionsArrows;
      TextView textViewDimensionsArrows = rootView.findViewById(id);
      if (textViewDimensionsArrows == null) {
        break missingId;
      }

      id = R.id.textViewDimensionsFontFit;
      TextView textViewDimensionsFontFit = rootView.findViewById(id);
      if (textViewDimensionsFontFit == null) {
        break missingId;
      }

      id = R.id.textViewDimensionsFontSize;
      TextView textViewDimensionsFontSize = rootView.findViewById(id);
      if (textViewDimensionsFontSize == null) {
        break missingId;
      }

      id = R.id.viewBlockCount;
      LinearLayout viewBlockCount = rootView.findViewById(id);
      if (viewBlockCount == null) {
        break missingId;
      }

      id = R.id.viewDimensionsFont;
      LinearLayout viewDimensionsFont = rootView.findViewById(id);
      if (viewDimensionsFont == null) {
        break missingId;
      }

      id = R.id.viewDimensionsFontFixed;
      TextView viewDimensionsFontFixed = rootView.findViewById(id);
      if (viewDimensionsFontFixed == null) {
        break missingId;
      }

      id = R.id.viewDimensionsFontNormal;
      LinearLayout viewDimensionsFontNormal = rootView.findViewById(id);
      if (viewDimensionsFontNormal == null) {
        break missingId;
      }

      id = R.id.viewDimensionsScale;
      LinearLayout viewDimensionsScale = rootView.findViewById(id);
      if (viewDimensionsScale == null) {
        break missingId;
      }

      id = R.id.viewExtentSelect;
      LinearLayout viewExtentSelect = rootView.findViewById(id);
      if (viewExtentSelect == null) {
        break missingId;
      }

      // The root is cast only after all 21 lookups have passed, so a root that is not a
      // LinearLayout throws ClassCastException here instead of the NullPointerException below.
      return new DialogDimensionStyleWhiteBinding((LinearLayout) rootView, buttonDimensionsCancel,
          buttonDimensionsSubmit, editTextDimensionsScale, editTextDimensionsSuffix,
          imageButtonClose, lineDimensionsFont, lineDimensionsScale, progressTextViewFontValue,
          scrollView1, seekBarDimensionsFont, seekBarDimensionsFontMax, seekBarDimensionsFontMin,
          textViewDimensionsArrows, textViewDimensionsFontFit, textViewDimensionsFontSize,
          viewBlockCount, viewDimensionsFont, viewDimensionsFontFixed, viewDimensionsFontNormal,
          viewDimensionsScale, viewExtentSelect);
    }
    // getResourceName returns the full name in package:type/entry form, for instance ending in
    // id/seekBarDimensionsFontMax, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with this exception; no partial binding object is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
