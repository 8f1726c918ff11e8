/*
 * Binds one layer row: a LinearLayout root holding four image buttons and a text view, looked up
 * once by id so row code can read them as fields. Both inflate overloads end in bind, which
 * returns a filled object or throws when any id is absent.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class CadmainLayerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton layerColor;

  @NonNull
  public final ImageButton layerLock;

  @NonNull
  public final TextView layerName;

  @NonNull
  public final ImageButton layerOn;

  @NonNull
  public final ImageButton layerSelected;

  private CadmainLayerItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton layerColor, @NonNull ImageButton layerLock, @NonNull TextView layerName,
      @NonNull ImageButton layerOn, @NonNull ImageButton layerSelected) {
    this.rootView = rootView;
    this.layerColor = layerColor;
    this.layerLock = layerLock;
    this.layerName = layerName;
    this.layerOn = layerOn;
    this.layerSelected = layerSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLayerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLayerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so the result is the row root rather
    // than the parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.cadmain_layer_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainLayerItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order: if layerLock and layerName were both absent, only the resource
      // name of layerLock would appear in the message.
      id = R.id.layerColor;
      ImageButton layerColor = rootView.findViewById(id);
      if (layerColor == null) {
        break missingId;
      }

      id = R.id.layerLock;
      ImageButton layerLock = rootView.findViewById(id);
      if (layerLock == null) {
        break missingId;
      }

      id = R.id.layerName;
      TextView layerName = rootView.findViewById(id);
      if (layerName == null) {
        break missingId;
      }

      id = R.id.layerOn;
      ImageButton layerOn = rootView.findViewById(id);
      if (layerOn == null) {
        break missingId;
      }

      id = R.id.layerSelected;
      ImageButton layerSelected = rootView.findViewById(id);
      if (layerSelected == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even after all
      // five views were found.
      return new CadmainLayerItemsBinding((LinearLayout) rootView, layerColor, layerLock, layerName,
          layerOn, layerSelected);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
