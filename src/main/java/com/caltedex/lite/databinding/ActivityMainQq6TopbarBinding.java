/*
 * Binds the activity_main_qq6_topbar layout, whose root is a RelativeLayout, to seventeen typed
 * fields. Both inflate overloads create the root and hand it to bind. bind checks each required
 * child id in turn and either builds the binding or throws naming the first absent one. The root
 * also appears as the public field baseHeader, so getRoot and baseHeader return the same
 * RelativeLayout.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class ActivityMainQq6TopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root object itself, not a separate child. bind takes it from a cast of the root
   * rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout baseHeader;

  @NonNull
  public final Button buttonTopAdd;

  @NonNull
  public final Button buttonTopMyManage;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final FrameLayout frameLayoutLeft;

  /**
   * Bound as a TextView. If the layout declares a different widget type at this id, bind fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView imageViewTitle;

  @NonNull
  public final ImageView imageViewTopMyCenter;

  /**
   * The three radio buttons are bound one by one as well as through radioGroupTopBar. bind
   * searches the whole subtree from the root, so the lookups succeed wherever these views sit
   * under it.
   */
  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroupTopBar;

  @NonNull
  public final TextView textViewMessageCount2;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewCenter;

  @NonNull
  public final LinearLayout viewLeft;

  @NonNull
  public final LinearLayout viewRight;

  /**
   * Bound as a plain View, so any widget type at this id satisfies the lookup.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ActivityMainQq6TopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseHeader, @NonNull Button buttonTopAdd,
      @NonNull Button buttonTopMyManage, @NonNull CheckBox checkBoxSelectAll,
      @NonNull FrameLayout frameLayoutLeft, @NonNull TextView imageViewTitle,
      @NonNull ImageView imageViewTopMyCenter, @NonNull RadioButton radioButton0,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioGroup radioGroupTopBar, @NonNull TextView textViewMessageCount2,
      @NonNull TextView textViewTitle, @NonNull LinearLayout viewCenter,
      @NonNull LinearLayout viewLeft, @NonNull LinearLayout viewRight, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.buttonTopAdd = buttonTopAdd;
    this.buttonTopMyManage = buttonTopMyManage;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.frameLayoutLeft = frameLayoutLeft;
    this.imageViewTitle = imageViewTitle;
    this.imageViewTopMyCenter = imageViewTopMyCenter;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroupTopBar = radioGroupTopBar;
    this.textViewMessageCount2 = textViewMessageCount2;
    this.textViewTitle = textViewTitle;
    this.viewCenter = viewCenter;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that baseHeader holds.
    return rootView;
  }

  @NonNull
  public static ActivityMainQq6TopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainQq6TopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. Attaching happens below, so the root
    // itself is returned and bound.
    View root = inflater.inflate(R.layout.activity_main_qq6_topbar, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainQq6TopbarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the exception can name it.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a RelativeLayout therefore throws
      // ClassCastException before any missing-view check runs.
      RelativeLayout baseHeader = (RelativeLayout) rootView;

      // Each id is stored before its lookup so the failure path can name it. Example: if every
      // view up to radioButton2 is found and radioGroupTopBar is missing, id holds
      // R.id.radioGroupTopBar when the block is left.
      id = R.id.buttonTopAdd;
      Button buttonTopAdd = rootView.findViewById(id);
      if (buttonTopAdd == null) {
        break missingId;
      }

      id = R.id.buttonTopMyManage;
      Button buttonTopMyManage = rootView.findViewById(id);
      if (buttonTopMyManage == null) {
        break missingId;
      }

      id = R.id.checkBoxSelectAll;
      CheckBox checkBoxSelectAll = rootView.findViewById(id);
      if (checkBoxSelectAll == null) {
        break missingId;
      }

      id = R.id.frameLayoutLeft;
      FrameLayout frameLayoutLeft = rootView.findViewById(id);
      if (frameLayoutLeft == null) {
        break missingId;
      }

      id = R.id.imageViewTitle;
      TextView imageViewTitle = rootView.findViewById(id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.imageViewTopMyCenter;
      ImageView imageViewTopMyCenter = rootView.findViewById(id);
      if (imageViewTopMyCenter == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      RadioButton radioButton0 = rootView.findViewById(id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = rootView.findViewById(id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioGroupTopBar;
      RadioGroup radioGroupTopBar = rootView.findViewById(id);
      if (radioGroupTopBar == null) {
        break missingId;
      }

      id = R.id.textViewMessageCount2;
      TextView textViewMessageCount2 = rootView.findViewById(id);
      if (textViewMessageCount2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewCenter;
      LinearLayout viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      LinearLayout viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      LinearLayout viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed. rootView is cast again and passed along with
      // baseHeader, so both constructor arguments are the same object.
      return new ActivityMainQq6TopbarBinding((RelativeLayout) rootView, baseHeader, buttonTopAdd,
          buttonTopMyManage, checkBoxSelectAll, frameLayoutLeft, imageViewTitle,
          imageViewTopMyCenter, radioButton0, radioButton1, radioButton2, radioGroupTopBar,
          textViewMessageCount2, textViewTitle, viewCenter, viewLeft, viewRight, viewSpace);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is signalled by this exception, never by a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
