/*
 * Binds the dialog_file_type_lost_item layout, whose whole content is a single TextView that
 * serves as both the root and the tag value view.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class DialogFileTypeLostItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewTagValue;

  private DialogFileTypeLostItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewTagValue) {
    this.rootView = rootView;
    this.textViewTagValue = textViewTagValue;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileTypeLostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileTypeLostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_file_type_lost_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileTypeLostItemBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so the only failure paths are this null check and the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and textViewTagValue are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView textViewTagValue = (TextView) rootView;

    return new DialogFileTypeLostItemBinding((TextView) rootView, textViewTagValue);
  }
}
