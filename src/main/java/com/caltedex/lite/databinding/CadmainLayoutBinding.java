/*
 * Binds a layout whose LinearLayout root contains a ListView; bind looks up only that one id,
 * because the other field is the root itself.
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

public final class CadmainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root and stores it in both fields, so no id lookup for
   * it can fail.
   */
  @NonNull
  public final LinearLayout cmdlayoutModelTable;

  @NonNull
  public final ListView listViewLayout;

  private CadmainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cmdlayoutModelTable, @NonNull ListView listViewLayout) {
    this.rootView = rootView;
    this.cmdlayoutModelTable = cmdlayoutModelTable;
    this.listViewLayout = listViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainLayoutBinding bind(@NonNull View rootView) {
    // No null check here, because the passed root itself is used; a root that is not a
    // LinearLayout throws ClassCastException at this line, before the ListView lookup.
    LinearLayout cmdlayoutModelTable = (LinearLayout) rootView;

    int id = R.id.listViewLayout;
    ListView listViewLayout = rootView.findViewById(id);
    // The only lookup in this method that can fail; the message carries the full resource name of
    // listViewLayout.
    if (listViewLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CadmainLayoutBinding((LinearLayout) rootView, cmdlayoutModelTable, listViewLayout);
  }
}
