/*
 * Holds typed references to the eighteen child views of the activity_main_qq6_leftbar layout,
 * whose root is a LinearLayout. A caller can use either inflate overload, and both end in bind, or
 * can pass an already inflated view straight to bind. bind looks up each required id in order
 * beneath the root. It builds the instance only when every view is found, and otherwise throws
 * naming the first missing id. All fields are final, so a binding keeps the same views for its
 * whole life.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.widget.RCView_ImageView;

public final class ActivityMainQq6LeftbarBinding implements ViewBinding {
  /**
   * The same view object that bind received. It is kept private and exposed only through getRoot,
   * which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null after construction, because bind refuses to build the
   * binding while any of these views is absent from the tree.
   */
  @NonNull
  public final Button buttonMenusAbout;

  @NonNull
  public final Button buttonMenusCADSkills;

  @NonNull
  public final Button buttonMenusFeedBack;

  @NonNull
  public final Button buttonMenusHelp;

  @NonNull
  public final Button buttonMenusPraise;

  @NonNull
  public final ImageView imageViewEmailCheck;

  @NonNull
  public final ProgressBar progressBarStorage;

  /**
   * Declared with the RCView_ImageView type. The layout must declare that class at this id, or the
   * assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final RCView_ImageView roundImageViewUserHead;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textViewADShow;

  @NonNull
  public final TextView textViewUserLogin;

  @NonNull
  public final TextView textViewUserNickName;

  @NonNull
  public final TextView textViewUserStorage;

  @NonNull
  public final LinearLayout viewLeftBarWidth;

  @NonNull
  public final LinearLayout viewMenusQQ;

  @NonNull
  public final LinearLayout viewMenusSetting;

  @NonNull
  public final LinearLayout viewUserInfoClick;

  @NonNull
  public final LinearLayout viewUserInfoShow;

  /**
   * Private, so bind is the only way to get an instance. Arguments arrive in field order and are
   * stored without checks, since bind has already proven each one non-null.
   */
  private ActivityMainQq6LeftbarBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMenusAbout, @NonNull Button buttonMenusCADSkills,
      @NonNull Button buttonMenusFeedBack, @NonNull Button buttonMenusHelp,
      @NonNull Button buttonMenusPraise, @NonNull ImageView imageViewEmailCheck,
      @NonNull ProgressBar progressBarStorage, @NonNull RCView_ImageView roundImageViewUserHead,
      @NonNull ScrollView scrollView1, @NonNull TextView textViewADShow,
      @NonNull TextView textViewUserLogin, @NonNull TextView textViewUserNickName,
      @NonNull TextView textViewUserStorage, @NonNull LinearLayout viewLeftBarWidth,
      @NonNull LinearLayout viewMenusQQ, @NonNull LinearLayout viewMenusSetting,
      @NonNull LinearLayout viewUserInfoClick, @NonNull LinearLayout viewUserInfoShow) {
    this.rootView = rootView;
    this.buttonMenusAbout = buttonMenusAbout;
    this.buttonMenusCADSkills = buttonMenusCADSkills;
    this.buttonMenusFeedBack = buttonMenusFeedBack;
    this.buttonMenusHelp = buttonMenusHelp;
    this.buttonMenusPraise = buttonMenusPraise;
    this.imageViewEmailCheck = imageViewEmailCheck;
    this.progressBarStorage = progressBarStorage;
    this.roundImageViewUserHead = roundImageViewUserHead;
    this.scrollView1 = scrollView1;
    this.textViewADShow = textViewADShow;
    this.textViewUserLogin = textViewUserLogin;
    this.textViewUserNickName = textViewUserNickName;
    this.textViewUserStorage = textViewUserStorage;
    this.viewLeftBarWidth = viewLeftBarWidth;
    this.viewMenusQQ = viewMenusQQ;
    this.viewMenusSetting = viewMenusSetting;
    this.viewUserInfoClick = viewUserInfoClick;
    this.viewUserInfoShow = viewUserInfoShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that inflate created or that bind was given, so changes to it show in the
    // live hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityMainQq6LeftbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere. The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainQq6LeftbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root, but with attach
    // false. Attaching is done explicitly below, so that the root view, not the parent, is what
    // gets bound.
    View root = inflater.inflate(R.layout.activity_main_qq6_leftbar, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same lookups as a caller-supplied view, so a layout
    // lacking an id fails here too.
    return bind(root);
  }

  @NonNull
  public static ActivityMainQq6LeftbarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the exception can name it.
    int id;
    missingId: {
      // The id is assigned before each lookup, so when a check fails the variable still holds the
      // id just searched for. Example: if buttonMenusAbout is found but buttonMenusCAD_Skills is
      // not, id ends as R.id.buttonMenusCAD_Skills and no later lookup runs.
      id = R.id.buttonMenusAbout;
      Button buttonMenusAbout = rootView.findViewById(id);
      if (buttonMenusAbout == null) {
        break missingId;
      }

      // The lookup uses the layout's id name, which differs from the field name here, so renaming
      // the id in the layout means changing this constant too.
      id = R.id.buttonMenusCAD_Skills;
      Button buttonMenusCADSkills = rootView.findViewById(id);
      if (buttonMenusCADSkills == null) {
        break missingId;
      }

      id = R.id.buttonMenusFeedBack;
      Button buttonMenusFeedBack = rootView.findViewById(id);
      if (buttonMenusFeedBack == null) {
        break missingId;
      }

      id = R.id.buttonMenusHelp;
      Button buttonMenusHelp = rootView.findViewById(id);
      if (buttonMenusHelp == null) {
        break missingId;
      }

      id = R.id.buttonMenusPraise;
      Button buttonMenusPraise = rootView.findViewById(id);
      if (buttonMenusPraise == null) {
        break missingId;
      }

      id = R.id.imageViewEmail_Check;
      ImageView imageViewEmailCheck = rootView.findViewById(id);
      if (imageViewEmailCheck == null) {
        break missingId;
      }

      id = R.id.progressBarStorage;
      ProgressBar progressBarStorage = rootView.findViewById(id);
      if (progressBarStorage == null) {
        break missingId;
      }

      id = R.id.roundImageViewUserHead;
      RCView_ImageView roundImageViewUserHead = rootView.findViewById(id);
      if (roundImageViewUserHead == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = rootView.findViewById(id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textViewAD_Show;
      TextView textViewADShow = rootView.findViewById(id);
      if (textViewADShow == null) {
        break missingId;
      }

      id = R.id.textViewUserLogin;
      TextView textViewUserLogin = rootView.findViewById(id);
      if (textViewUserLogin == null) {
        break missingId;
      }

      id = R.id.textViewUserNickName;
      TextView textViewUserNickName = rootView.findViewById(id);
      if (textViewUserNickName == null) {
        break missingId;
      }

      id = R.id.textViewUserStorage;
      TextView textViewUserStorage = rootView.findViewById(id);
      if (textViewUserStorage == null) {
        break missingId;
      }

      id = R.id.viewLeftBarWidth;
      LinearLayout viewLeftBarWidth = rootView.findViewById(id);
      if (viewLeftBarWidth == null) {
        break missingId;
      }

      id = R.id.viewMenusQQ;
      LinearLayout viewMenusQQ = rootView.findViewById(id);
      if (viewMenusQQ == null) {
        break missingId;
      }

      id = R.id.viewMenusSetting;
      LinearLayout viewMenusSetting = rootView.findViewById(id);
      if (viewMenusSetting == null) {
        break missingId;
      }

      id = R.id.viewUserInfoClick;
      LinearLayout viewUserInfoClick = rootView.findViewById(id);
      if (viewUserInfoClick == null) {
        break missingId;
      }

      id = R.id.viewUserInfoShow;
      LinearLayout viewUserInfoShow = rootView.findViewById(id);
      if (viewUserInfoShow == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast requires the root to be a
      // LinearLayout; anything else fails with ClassCastException instead of the missing-view
      // error.
      return new ActivityMainQq6LeftbarBinding((LinearLayout) rootView, buttonMenusAbout,
          buttonMenusCADSkills, buttonMenusFeedBack, buttonMenusHelp, buttonMenusPraise,
          imageViewEmailCheck, progressBarStorage, roundImageViewUserHead, scrollView1,
          textViewADShow, textViewUserLogin, textViewUserNickName, textViewUserStorage,
          viewLeftBarWidth, viewMenusQQ, viewMenusSetting, viewUserInfoClick, viewUserInfoShow);
    }
    // Converts the numeric id of the failed lookup into its resource name, of the form
    // package:type/entry, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, which keeps the
    // @NonNull contract on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
