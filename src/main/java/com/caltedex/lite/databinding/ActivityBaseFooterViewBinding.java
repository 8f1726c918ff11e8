/*
 * Gives typed access to a bottom bar layout made of a radio group, four radio buttons and five
 * text views. inflate builds the tree from the footer layout and passes it to bind. bind looks up
 * each child in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. The object is built only when all ten lookups succeed, so every public field is non-null
 * for the life of the instance. baseFooter is not looked up; it is the root view itself.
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

import com.caltedex.lite.R;

public final class ActivityBaseFooterViewBinding implements ViewBinding {
  /**
   * Same object as baseFooter; both fields refer to the outer LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseFooter;

  /**
   * The radio buttons are found by ID anywhere beneath the root, so bind does not check that they
   * sit inside radioGroupBottomBar.
   */
  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup radioGroupBottomBar;

  @NonNull
  public final TextView textViewMessageCount1;

  @NonNull
  public final TextView textViewNew4;

  @NonNull
  public final TextView textViewNewChat;

  @NonNull
  public final TextView textViewNewMe;

  @NonNull
  public final TextView textViewNewMessage;

  private ActivityBaseFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseFooter, @NonNull RadioButton radioButton0,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull RadioGroup radioGroupBottomBar,
      @NonNull TextView textViewMessageCount1, @NonNull TextView textViewNew4,
      @NonNull TextView textViewNewChat, @NonNull TextView textViewNewMe,
      @NonNull TextView textViewNewMessage) {
    this.rootView = rootView;
    this.baseFooter = baseFooter;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroupBottomBar = radioGroupBottomBar;
    this.textViewMessageCount1 = textViewMessageCount1;
    this.textViewNew4 = textViewNew4;
    this.textViewNewChat = textViewNewChat;
    this.textViewNewMe = textViewNewMe;
    this.textViewNewMessage = textViewNewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's LayoutParams; inflating unattached and then
    // calling addView handles both cases in one path. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_base_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseFooterViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup. A layout whose root is not a LinearLayout therefore
      // fails with ClassCastException, not with the missing-ID message.
      LinearLayout baseFooter = (LinearLayout) rootView;
      // Lookups run in this order and stop at the first failure. If both radioButton2 and
      // textViewNewMe are missing, only radioButton2's name appears in the exception.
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

      id = R.id.radioButton3;
      RadioButton radioButton3 = rootView.findViewById(id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radioGroupBottomBar;
      RadioGroup radioGroupBottomBar = rootView.findViewById(id);
      if (radioGroupBottomBar == null) {
        break missingId;
      }

      id = R.id.textViewMessageCount1;
      TextView textViewMessageCount1 = rootView.findViewById(id);
      if (textViewMessageCount1 == null) {
        break missingId;
      }

      id = R.id.textViewNew4;
      TextView textViewNew4 = rootView.findViewById(id);
      if (textViewNew4 == null) {
        break missingId;
      }

      id = R.id.textViewNewChat;
      TextView textViewNewChat = rootView.findViewById(id);
      if (textViewNewChat == null) {
        break missingId;
      }

      id = R.id.textViewNewMe;
      TextView textViewNewMe = rootView.findViewById(id);
      if (textViewNewMe == null) {
        break missingId;
      }

      id = R.id.textViewNewMessage;
      TextView textViewNewMessage = rootView.findViewById(id);
      if (textViewNewMessage == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as baseFooter, so both fields hold the same
      // instance.
      return new ActivityBaseFooterViewBinding((LinearLayout) rootView, baseFooter, radioButton0,
          radioButton1, radioButton2, radioButton3, radioGroupBottomBar, textViewMessageCount1,
          textViewNew4, textViewNewChat, textViewNewMe, textViewNewMessage);
    }
    // This line is reached only through a break, and id then holds the ID whose lookup failed.
    // getResourceName turns it into the package-qualified name used in the message, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
