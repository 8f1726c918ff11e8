/*
 * Inflates the dialog_custom_bottom_share layout and binds one cancel Button and four TextViews
 * into final fields. inflate delegates to bind, which resolves the five children by ID in order
 * and throws, naming the first one absent. The binding only holds references and attaches no
 * listeners or text to any of them.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class DialogCustomBottomShareBinding implements ViewBinding {
  /**
   * The same View passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonShareCancel;

  /**
   * The four share entries are bound as TextView, not Button, so callers treat them through the
   * TextView API.
   */
  @NonNull
  public final TextView textViewShareMore;

  @NonNull
  public final TextView textViewShareQQ;

  @NonNull
  public final TextView textViewShareWechat;

  @NonNull
  public final TextView textViewShareWechatMoments;

  private DialogCustomBottomShareBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonShareCancel, @NonNull TextView textViewShareMore,
      @NonNull TextView textViewShareQQ, @NonNull TextView textViewShareWechat,
      @NonNull TextView textViewShareWechatMoments) {
    this.rootView = rootView;
    this.buttonShareCancel = buttonShareCancel;
    this.textViewShareMore = textViewShareMore;
    this.textViewShareQQ = textViewShareQQ;
    this.textViewShareWechat = textViewShareWechat;
    this.textViewShareWechatMoments = textViewShareWechatMoments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done manually below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_custom_bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBottomShareBinding bind(@NonNull View rootView) {
    // Assigning id before each lookup means a break leaves id holding the absent view's ID. With
    // every view present the method returns inside the block.
    int id;
    missingId: {
      id = R.id.buttonShareCancel;
      Button buttonShareCancel = rootView.findViewById(id);
      if (buttonShareCancel == null) {
        break missingId;
      }

      id = R.id.textViewShareMore;
      TextView textViewShareMore = rootView.findViewById(id);
      if (textViewShareMore == null) {
        break missingId;
      }

      // Lookups run in field order, so if several share views are missing, the one checked first
      // is the one reported.
      id = R.id.textViewShareQQ;
      TextView textViewShareQQ = rootView.findViewById(id);
      if (textViewShareQQ == null) {
        break missingId;
      }

      id = R.id.textViewShareWechat;
      TextView textViewShareWechat = rootView.findViewById(id);
      if (textViewShareWechat == null) {
        break missingId;
      }

      id = R.id.textViewShareWechatMoments;
      TextView textViewShareWechatMoments = rootView.findViewById(id);
      if (textViewShareWechatMoments == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a wrong root
      // type surfaces here as ClassCastException.
      return new DialogCustomBottomShareBinding((LinearLayout) rootView, buttonShareCancel,
          textViewShareMore, textViewShareQQ, textViewShareWechat, textViewShareWechatMoments);
    }
    // The numeric ID becomes a readable package:id/name string before it is joined to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
