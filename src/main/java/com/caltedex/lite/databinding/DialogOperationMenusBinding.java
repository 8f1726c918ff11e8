/*
 * Binds the dialog_operation_menus layout, which contains one ListView under a LinearLayout root.
 * inflate creates the tree and passes it to bind, which looks up the ListView and either returns a
 * binding holding both views or throws if the ListView is missing.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class DialogOperationMenusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewMenusShow;

  private DialogOperationMenusBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewMenusShow) {
    this.rootView = rootView;
    this.listViewMenusShow = listViewMenusShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationMenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationMenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the layout root is returned and bound; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_operation_menus, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationMenusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Only one lookup can fail here, so when the exception is thrown id always names
    // listViewMenusShow.
    missingId: {
      id = R.id.listViewMenusShow;
      ListView listViewMenusShow = rootView.findViewById(id);
      if (listViewMenusShow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the ListView has been found; a root of any
      // other type throws ClassCastException.
      return new DialogOperationMenusBinding((LinearLayout) rootView, listViewMenusShow);
    }
    // The resource name, in package:id/entry form, makes the message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
