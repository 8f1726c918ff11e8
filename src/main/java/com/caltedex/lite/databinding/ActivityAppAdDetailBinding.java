/*
 * Gives typed access to the views of the activity_app_ad_detail layout, whose root must be a
 * FrameLayout. Both inflate methods build the view tree and pass its root to bind. Bind looks up
 * six child views by id in a fixed order. It returns a holder with all six, or throws an exception
 * naming the first id it could not find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAppAdDetailBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree and is what getRoot returns; bind casts it to
   * FrameLayout, so a root of another class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewDetail;

  @NonNull
  public final Button buttonURLGO;

  @NonNull
  public final EditText editTextURL;

  @NonNull
  public final LinearLayout linearLayoutDialog;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout viewURLDebug;

  private ActivityAppAdDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppX5WebView appX5WebViewDetail, @NonNull Button buttonURLGO,
      @NonNull EditText editTextURL, @NonNull LinearLayout linearLayoutDialog,
      @NonNull TextView textView, @NonNull LinearLayout viewURLDebug) {
    this.rootView = rootView;
    this.appX5WebViewDetail = appX5WebViewDetail;
    this.buttonURLGO = buttonURLGO;
    this.editTextURL = editTextURL;
    this.linearLayoutDialog = linearLayoutDialog;
    this.textView = textView;
    this.viewURLDebug = viewURLDebug;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppAdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to it. The false flag keeps the
    // view detached, so it is attached at most once, just below.
    View root = inflater.inflate(R.layout.activity_app_ad_detail, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate passes null with
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppAdDetailBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    // A break skips the return and falls to the throw with id still set to the failed lookup. For
    // example, if buttonURL_GO is absent, the message names R.id.buttonURL_GO.
    missingId: {
      id = R.id.appX5WebViewDetail;
      // findViewById searches rootView and all its descendants. Its result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException.
      AppX5WebView appX5WebViewDetail = rootView.findViewById(id);
      if (appX5WebViewDetail == null) {
        break missingId;
      }

      id = R.id.buttonURL_GO;
      Button buttonURLGO = rootView.findViewById(id);
      if (buttonURLGO == null) {
        break missingId;
      }

      id = R.id.editTextURL;
      EditText editTextURL = rootView.findViewById(id);
      if (editTextURL == null) {
        break missingId;
      }

      id = R.id.linearLayoutDialog;
      LinearLayout linearLayoutDialog = rootView.findViewById(id);
      if (linearLayoutDialog == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewURL_Debug;
      LinearLayout viewURLDebug = rootView.findViewById(id);
      if (viewURLDebug == null) {
        break missingId;
      }

      return new ActivityAppAdDetailBinding((FrameLayout) rootView, appX5WebViewDetail,
          buttonURLGO, editTextURL, linearLayoutDialog, textView, viewURLDebug);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
