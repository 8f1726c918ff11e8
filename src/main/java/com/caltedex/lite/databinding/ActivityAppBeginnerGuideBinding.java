/*
 * Gives typed access to the views of the activity_app_beginner_guide layout, whose root must be a
 * LinearLayout. The inflate methods create the tree and hand its root to bind. Bind looks up five
 * child views by id: two text buttons, a radio button, a radio group and a ViewPager. It returns
 * them together or throws for the first one it cannot find.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.lite.R;

public final class ActivityAppBeginnerGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonAppStart;

  @NonNull
  public final TextView buttonRegisterGoTest;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioGroup radioGroupBanner;

  @NonNull
  public final ViewPager viewpagerBeginnerGuideGuidePager;

  private ActivityAppBeginnerGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonAppStart, @NonNull TextView buttonRegisterGoTest,
      @NonNull RadioButton radioButton0, @NonNull RadioGroup radioGroupBanner,
      @NonNull ViewPager viewpagerBeginnerGuideGuidePager) {
    this.rootView = rootView;
    this.buttonAppStart = buttonAppStart;
    this.buttonRegisterGoTest = buttonRegisterGoTest;
    this.radioButton0 = radioButton0;
    this.radioGroupBanner = radioGroupBanner;
    this.viewpagerBeginnerGuideGuidePager = viewpagerBeginnerGuideGuidePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBeginnerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while false keeps the result detached; attaching, if any,
    // happens once below.
    View root = inflater.inflate(R.layout.activity_app_beginner_guide, parent, false);
    // Only a non-null parent may be combined with attachToParent true; the single-argument inflate
    // always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBeginnerGuideBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be named in the exception.
    int id;
    // Control reaches the statement after this block only through a break. At that point id holds
    // the last id tried, which is the one whose view was missing.
    missingId: {
      id = R.id.buttonAppStart;
      // The lookup covers rootView and every descendant. A match of an incompatible class fails
      // with ClassCastException on assignment, not with the missing-view error.
      TextView buttonAppStart = rootView.findViewById(id);
      if (buttonAppStart == null) {
        break missingId;
      }

      id = R.id.buttonRegisterGoTest;
      TextView buttonRegisterGoTest = rootView.findViewById(id);
      if (buttonRegisterGoTest == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      RadioButton radioButton0 = rootView.findViewById(id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioGroupBanner;
      RadioGroup radioGroupBanner = rootView.findViewById(id);
      if (radioGroupBanner == null) {
        break missingId;
      }

      id = R.id.viewpager_beginner_guide_guidePager;
      ViewPager viewpagerBeginnerGuideGuidePager = rootView.findViewById(id);
      if (viewpagerBeginnerGuideGuidePager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityAppBeginnerGuideBinding((LinearLayout) rootView, buttonAppStart,
          buttonRegisterGoTest, radioButton0, radioGroupBanner, viewpagerBeginnerGuideGuidePager);
    }
    // The numeric id is converted to its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
