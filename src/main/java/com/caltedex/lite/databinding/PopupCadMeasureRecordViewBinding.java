/*
 * Wraps the popup_cad_measure_record_view layout. It inflates that layout, or takes a root that
 * was already inflated, and finds eight child views by ID. It keeps those views in public final
 * fields next to the root LinearLayout. Both inflate overloads end in bind, so every instance has
 * passed the same lookup and none of its fields is null. If any expected view is absent, bind
 * throws instead of returning a partly filled object.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;
import com.stone.app.ui.view.NoDataTipsWidget;

public final class PopupCadMeasureRecordViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonRecordClear;

  @NonNull
  public final ImageButton imageButtonRecordClose;

  @NonNull
  public final ImageButton imageButtonRecordShare;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final ListView listViewDataShow;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private PopupCadMeasureRecordViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonRecordClear, @NonNull ImageButton imageButtonRecordClose,
      @NonNull ImageButton imageButtonRecordShare, @NonNull LinearLayout linearLayoutCancel,
      @NonNull LinearLayout linearlayoutHeader, @NonNull ListView listViewDataShow,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageButtonRecordClear = imageButtonRecordClear;
    this.imageButtonRecordClose = imageButtonRecordClose;
    this.imageButtonRecordShare = imageButtonRecordShare;
    this.linearLayoutCancel = linearLayoutCancel;
    this.linearlayoutHeader = linearlayoutHeader;
    this.listViewDataShow = listViewDataShow;
    this.nodataTipsview = nodataTipsview;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no container to resolve against, and
    // nothing is attached. The caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when parent is given. This makes inflate return the
    // layout's own root rather than parent, while parent still supplies layout params. The addView
    // below then does the attaching.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_view, parent, false);
    // parent is marked nullable, but it must be non-null whenever attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, for the message below.
    int id;
    // Lookups run in the listed order, and each break leaves the block at the first view not
    // found, skipping the constructor. Only that first absent view is reported. Example: if
    // imageButtonRecordClear is found but imageButtonRecordClose is not, id equals
    // R.id.imageButtonRecordClose when control reaches the throw.
    missingId: {
      id = R.id.imageButtonRecordClear;
      ImageButton imageButtonRecordClear = rootView.findViewById(id);
      if (imageButtonRecordClear == null) {
        break missingId;
      }

      id = R.id.imageButtonRecordClose;
      ImageButton imageButtonRecordClose = rootView.findViewById(id);
      if (imageButtonRecordClose == null) {
        break missingId;
      }

      id = R.id.imageButtonRecordShare;
      ImageButton imageButtonRecordShare = rootView.findViewById(id);
      if (imageButtonRecordShare == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = rootView.findViewById(id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = rootView.findViewById(id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.listViewDataShow;
      ListView listViewDataShow = rootView.findViewById(id);
      if (listViewDataShow == null) {
        break missingId;
      }

      id = R.id.nodata_tipsview;
      NoDataTipsWidget nodataTipsview = rootView.findViewById(id);
      if (nodataTipsview == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new PopupCadMeasureRecordViewBinding((LinearLayout) rootView, imageButtonRecordClear,
          imageButtonRecordClose, imageButtonRecordShare, linearLayoutCancel, linearlayoutHeader,
          listViewDataShow, nodataTipsview, textViewTitle);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example ending in id/imageButtonRecordClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
