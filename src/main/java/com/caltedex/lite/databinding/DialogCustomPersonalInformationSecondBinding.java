/*
 * Gives typed access to the two buttons and the text view of the
 * dialog_custom_personal_information_second layout, whose root is a LinearLayout. The inflate
 * overloads inflate the layout and pass the result to bind. bind looks up the three children in
 * order and either returns a fully populated holder or throws for the first child it cannot find.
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
import androidx.viewbinding.ViewBindings;

import com.caltedex.lite.R;

/**
 * Instances only come from bind through the private constructor, so every public field is non-null
 * once a caller holds one.
 */
public final class DialogCustomPersonalInformationSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogPersonalInfomationButton1;

  @NonNull
  public final Button buttonDialogPersonalInfomationButton2;

  @NonNull
  public final TextView textViewPersonalInfomationSecond;

  private DialogCustomPersonalInformationSecondBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogPersonalInfomationButton1,
      @NonNull Button buttonDialogPersonalInfomationButton2,
      @NonNull TextView textViewPersonalInfomationSecond) {
    this.rootView = rootView;
    this.buttonDialogPersonalInfomationButton1 = buttonDialogPersonalInfomationButton1;
    this.buttonDialogPersonalInfomationButton2 = buttonDialogPersonalInfomationButton2;
    this.textViewPersonalInfomationSecond = textViewPersonalInfomationSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPersonalInformationSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root stays detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPersonalInformationSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it instead, so a true flag with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_custom_personal_information_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPersonalInformationSecondBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.buttonDialogPersonalInfomationButton1;
      Button buttonDialogPersonalInfomationButton1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogPersonalInfomationButton1 == null) {
        break missingId;
      }

      id = R.id.buttonDialogPersonalInfomationButton2;
      Button buttonDialogPersonalInfomationButton2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogPersonalInfomationButton2 == null) {
        break missingId;
      }

      id = R.id.textViewPersonalInfomationSecond;
      TextView textViewPersonalInfomationSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalInfomationSecond == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout and throws ClassCastException
      // otherwise; it runs only after all three ids were found.
      return new DialogCustomPersonalInformationSecondBinding((LinearLayout) rootView,
          buttonDialogPersonalInfomationButton1, buttonDialogPersonalInfomationButton2,
          textViewPersonalInfomationSecond);
    }
    // Only reached by a break. It turns the failing id into its package-qualified resource name
    // for the message, so a missing second button is reported as
    // buttonDialogPersonalInfomationButton2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
