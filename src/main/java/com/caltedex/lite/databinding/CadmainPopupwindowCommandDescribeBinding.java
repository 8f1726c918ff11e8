/*
 * Wraps the command-describe popup layout, whose root is a LinearLayout, and exposes its icon
 * ImageView and description TextView as final fields. Both inflate overloads end in bind. bind
 * looks up each child by ID and throws a NullPointerException naming the first ID it cannot find.
 * It calls the private constructor only after both lookups succeed, so every field of a returned
 * binding is non-null.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

/**
 * View binding for the command describe popup window.
 */
public final class CadmainPopupwindowCommandDescribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCommandIcon;

  @NonNull
  public final TextView tvCommandDescribe;

  private CadmainPopupwindowCommandDescribeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCommandIcon, @NonNull TextView tvCommandDescribe) {
    this.rootView = rootView;
    this.ivCommandIcon = ivCommandIcon;
    this.tvCommandDescribe = tvCommandDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowCommandDescribeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowCommandDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout root and never the parent. A
    // non-null parent only supplies layout params, and the addView below does the attaching.
    // Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_command_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowCommandDescribeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id holding the ID of the lookup that failed. The
    // code after the block turns that ID into a resource name for the error message.
    missingId: {
      id = R.id.iv_command_icon;
      ImageView ivCommandIcon = (ImageView) rootView.findViewById(id);
      if (ivCommandIcon == null) {
        break missingId;
      }

      id = R.id.tv_command_describe;
      TextView tvCommandDescribe = (TextView) rootView.findViewById(id);
      if (tvCommandDescribe == null) {
        break missingId;
      }

      return new CadmainPopupwindowCommandDescribeBinding((LinearLayout) rootView, ivCommandIcon,
          tvCommandDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
