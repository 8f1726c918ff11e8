/*
 * Gives typed access to the children of the public_item_list_order layout: a LinearLayout root
 * with eight TextViews and one nested LinearLayout. Either inflate overload inflates the layout
 * and delegates to bind, and bind also serves callers that inflated the root themselves. bind
 * finds all nine views once and builds the object only if none is missing, so the final fields are
 * never null and never reassigned.
 */
package com.caltedex.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.lite.R;

public final class PublicItemListOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewOrderID;

  @NonNull
  public final TextView textViewOrderMoney;

  @NonNull
  public final TextView textViewOrderName;

  @NonNull
  public final TextView textViewOrderPay;

  @NonNull
  public final TextView textViewOrderStatus;

  @NonNull
  public final TextView textViewOrderTime;

  @NonNull
  public final TextView textViewOutsideOrder;

  @NonNull
  public final TextView textViewOutsideType;

  /**
   * The only child that is not a TextView; it is matched by ID anywhere under the root, not only
   * among direct children.
   */
  @NonNull
  public final LinearLayout viewOutsideInfo;

  /**
   * Private, so an instance can only be made by bind once all nine views were found.
   */
  private PublicItemListOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewOrderID, @NonNull TextView textViewOrderMoney,
      @NonNull TextView textViewOrderName, @NonNull TextView textViewOrderPay,
      @NonNull TextView textViewOrderStatus, @NonNull TextView textViewOrderTime,
      @NonNull TextView textViewOutsideOrder, @NonNull TextView textViewOutsideType,
      @NonNull LinearLayout viewOutsideInfo) {
    this.rootView = rootView;
    this.textViewOrderID = textViewOrderID;
    this.textViewOrderMoney = textViewOrderMoney;
    this.textViewOrderName = textViewOrderName;
    this.textViewOrderPay = textViewOrderPay;
    this.textViewOrderStatus = textViewOrderStatus;
    this.textViewOrderTime = textViewOrderTime;
    this.textViewOutsideOrder = textViewOutsideOrder;
    this.textViewOutsideType = textViewOutsideType;
    this.viewOutsideInfo = viewOutsideInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, yielding a detached root with no
    // container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment out of the inflate call means it returns the row root rather than parent,
    // which bind requires; a true attachToParent then calls addView, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.public_item_list_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each of the nine lookups, so a break leaves it naming the view that
    // failed; lookups stop at the first failure, and only that ID is reported.
    missingId: {
      id = R.id.textViewOrderID;
      TextView textViewOrderID = rootView.findViewById(id);
      if (textViewOrderID == null) {
        break missingId;
      }

      id = R.id.textViewOrderMoney;
      TextView textViewOrderMoney = rootView.findViewById(id);
      if (textViewOrderMoney == null) {
        break missingId;
      }

      id = R.id.textViewOrderName;
      TextView textViewOrderName = rootView.findViewById(id);
      if (textViewOrderName == null) {
        break missingId;
      }

      id = R.id.textViewOrderPay;
      TextView textViewOrderPay = rootView.findViewById(id);
      if (textViewOrderPay == null) {
        break missingId;
      }

      id = R.id.textViewOrderStatus;
      TextView textViewOrderStatus = rootView.findViewById(id);
      if (textViewOrderStatus == null) {
        break missingId;
      }

      id = R.id.textViewOrderTime;
      TextView textViewOrderTime = rootView.findViewById(id);
      if (textViewOrderTime == null) {
        break missingId;
      }

      id = R.id.textViewOutsideOrder;
      TextView textViewOutsideOrder = rootView.findViewById(id);
      if (textViewOutsideOrder == null) {
        break missingId;
      }

      id = R.id.textViewOutsideType;
      TextView textViewOutsideType = rootView.findViewById(id);
      if (textViewOutsideType == null) {
        break missingId;
      }

      id = R.id.viewOutsideInfo;
      LinearLayout viewOutsideInfo = rootView.findViewById(id);
      if (viewOutsideInfo == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise the cast throws ClassCastException
      // despite all children having been found.
      return new PublicItemListOrderBinding((LinearLayout) rootView, textViewOrderID,
          textViewOrderMoney, textViewOrderName, textViewOrderPay, textViewOrderStatus,
          textViewOrderTime, textViewOutsideOrder, textViewOutsideType, viewOutsideInfo);
    }
    // Resolves the failed ID to its resource name, so a root without textViewOrderPay yields a
    // message ending in the name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
