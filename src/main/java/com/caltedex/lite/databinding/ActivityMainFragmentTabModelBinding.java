/*
 * Binds a LinearLayout-rooted layout with two required children, a NoDataTipsWidget and a
 * StoneViewPaper, which bind finds by id. inflate builds the tree from the layout resource and
 * always forwards it to bind. The result holds all three references, or bind throws an exception
 * naming the first missing id.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.widget.StoneViewPaper;

public final class ActivityMainFragmentTabModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  /**
   * Found by id through the generic findViewById, so a view of another type under vPager throws
   * ClassCastException rather than the missing-id message.
   */
  @NonNull
  public final StoneViewPaper vPager;

  private ActivityMainFragmentTabModelBinding(@NonNull LinearLayout rootView,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull StoneViewPaper vPager) {
    this.rootView = rootView;
    this.nodataTipsview = nodataTipsview;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTabModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // nodata_tipsview is checked first, so if both views are absent only nodata_tipsview is named.
    missingId: {
      id = R.id.nodata_tipsview;
      NoDataTipsWidget nodataTipsview = rootView.findViewById(id);
      if (nodataTipsview == null) {
        break missingId;
      }

      id = R.id.vPager;
      StoneViewPaper vPager = rootView.findViewById(id);
      if (vPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after both lookups
      // succeed.
      return new ActivityMainFragmentTabModelBinding((LinearLayout) rootView, nodataTipsview, vPager);
    }
    // The id of the failed lookup is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
