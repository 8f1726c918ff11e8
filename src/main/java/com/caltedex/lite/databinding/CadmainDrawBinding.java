/*
 * Binds the cadmain_draw layout, whose root is a HorizontalScrollView, to typed final fields: ten
 * command buttons plus the root itself. Both inflate overloads inflate that layout and pass the
 * root to bind. bind looks up the buttons by id in a fixed order, then casts the root rather than
 * searching for the scroll view. The private constructor is called only after every button is
 * found. Any missing button makes bind throw a NullPointerException that names the first absent
 * resource.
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

public final class CadmainDrawBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It refers to the same object as
   * viewHorizontalScrollView.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * First of ten Button fields. bind fills them in declaration order, from buttonCmd_arc to
   * buttonCmd_text.
   */
  @NonNull
  public final Button buttonCmdArc;

  @NonNull
  public final Button buttonCmdCircle;

  @NonNull
  public final Button buttonCmdCloud;

  @NonNull
  public final Button buttonCmdComment;

  @NonNull
  public final Button buttonCmdLine;

  @NonNull
  public final Button buttonCmdPline;

  @NonNull
  public final Button buttonCmdRect;

  @NonNull
  public final Button buttonCmdSketch;

  @NonNull
  public final Button buttonCmdSmartpen;

  @NonNull
  public final Button buttonCmdText;

  /**
   * Not a separate child view: bind sets it by casting rootView, so it and getRoot() return the
   * same object.
   */
  @NonNull
  public final HorizontalScrollView viewHorizontalScrollView;

  /**
   * Private, so instances come only from bind, which passes the root twice: once as rootView and
   * once as viewHorizontalScrollView.
   */
  private CadmainDrawBinding(@NonNull HorizontalScrollView rootView, @NonNull Button buttonCmdArc,
      @NonNull Button buttonCmdCircle, @NonNull Button buttonCmdCloud,
      @NonNull Button buttonCmdComment, @NonNull Button buttonCmdLine,
      @NonNull Button buttonCmdPline, @NonNull Button buttonCmdRect, @NonNull Button buttonCmdSketch,
      @NonNull Button buttonCmdSmartpen, @NonNull Button buttonCmdText,
      @NonNull HorizontalScrollView viewHorizontalScrollView) {
    this.rootView = rootView;
    this.buttonCmdArc = buttonCmdArc;
    this.buttonCmdCircle = buttonCmdCircle;
    this.buttonCmdCloud = buttonCmdCloud;
    this.buttonCmdComment = buttonCmdComment;
    this.buttonCmdLine = buttonCmdLine;
    this.buttonCmdPline = buttonCmdPline;
    this.buttonCmdRect = buttonCmdRect;
    this.buttonCmdSketch = buttonCmdSketch;
    this.buttonCmdSmartpen = buttonCmdSmartpen;
    this.buttonCmdText = buttonCmdText;
    this.viewHorizontalScrollView = viewHorizontalScrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens by hand below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cadmain_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment comes first, so if bind throws, the root may already be inside parent.
    return bind(root);
  }

  @NonNull
  public static CadmainDrawBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    // Labeled block: a break skips the return and reaches the throw below.
    missingId: {
      id = R.id.buttonCmd_arc;
      // findViewById searches rootView and every descendant.
      Button buttonCmdArc = rootView.findViewById(id);
      if (buttonCmdArc == null) {
        break missingId;
      }

      id = R.id.buttonCmd_circle;
      Button buttonCmdCircle = rootView.findViewById(id);
      if (buttonCmdCircle == null) {
        break missingId;
      }

      id = R.id.buttonCmd_cloud;
      Button buttonCmdCloud = rootView.findViewById(id);
      if (buttonCmdCloud == null) {
        break missingId;
      }

      id = R.id.buttonCmd_comment;
      Button buttonCmdComment = rootView.findViewById(id);
      if (buttonCmdComment == null) {
        break missingId;
      }

      id = R.id.buttonCmd_line;
      Button buttonCmdLine = rootView.findViewById(id);
      if (buttonCmdLine == null) {
        break missingId;
      }

      id = R.id.buttonCmd_pline;
      Button buttonCmdPline = rootView.findViewById(id);
      if (buttonCmdPline == null) {
        break missingId;
      }

      id = R.id.buttonCmd_rect;
      Button buttonCmdRect = rootView.findViewById(id);
      if (buttonCmdRect == null) {
        break missingId;
      }

      id = R.id.buttonCmd_sketch;
      Button buttonCmdSketch = rootView.findViewById(id);
      if (buttonCmdSketch == null) {
        break missingId;
      }

      id = R.id.buttonCmd_smartpen;
      Button buttonCmdSmartpen = rootView.findViewById(id);
      if (buttonCmdSmartpen == null) {
        break missingId;
      }

      id = R.id.buttonCmd_text;
      Button buttonCmdText = rootView.findViewById(id);
      if (buttonCmdText == null) {
        break missingId;
      }

      // No lookup here, because the root itself is used. This field can therefore never be
      // reported missing, and a root of another type fails on this cast with ClassCastException.
      HorizontalScrollView viewHorizontalScrollView = (HorizontalScrollView) rootView;

      return new CadmainDrawBinding((HorizontalScrollView) rootView, buttonCmdArc, buttonCmdCircle,
          buttonCmdCloud, buttonCmdComment, buttonCmdLine, buttonCmdPline, buttonCmdRect,
          buttonCmdSketch, buttonCmdSmartpen, buttonCmdText, viewHorizontalScrollView);
    }
    // getResourceName gives a name of the form package:id/entry. If both buttonCmd_line and
    // buttonCmd_text are missing, only buttonCmd_line is named, because lookups stop at the first
    // gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
