/*
 * Binds the order list-item layout to typed fields: a LinearLayout root holding status, time,
 * number and cost texts, a RelativeLayout, a nested RecyclerView and a reorder LinearLayout.
 * inflate builds the tree from list_item_orders and passes it to bind, which resolves the eight
 * children in order before constructing the binding. After construction the binding does no
 * lookups, so its fields keep the references found at bind time.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class ListItemOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentStatus;

  @NonNull
  public final TextView deliveryCost;

  @NonNull
  public final RelativeLayout deliveryCostContainer;

  /**
   * A nested list inside the item; this binding only finds it, and giving it an adapter or layout
   * manager is left to callers.
   */
  @NonNull
  public final RecyclerView orderContent;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final LinearLayout reorder;

  @NonNull
  public final TextView totalCost;

  private ListItemOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView currentStatus,
      @NonNull TextView deliveryCost, @NonNull RelativeLayout deliveryCostContainer,
      @NonNull RecyclerView orderContent, @NonNull TextView orderNumber,
      @NonNull TextView orderTime, @NonNull LinearLayout reorder, @NonNull TextView totalCost) {
    this.rootView = rootView;
    this.currentStatus = currentStatus;
    this.deliveryCost = deliveryCost;
    this.deliveryCostContainer = deliveryCostContainer;
    this.orderContent = orderContent;
    this.orderNumber = orderNumber;
    this.orderTime = orderTime;
    this.reorder = reorder;
    this.totalCost = totalCost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the item root, which bind
    // expects; when attachToParent is true, addView attaches it, so that case requires a parent.
    View root = inflater.inflate(R.layout.list_item_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrdersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookups follow this fixed order, and id always holds the one being tried; with orderNumber
      // absent, the first four are found, the block breaks with id set to R.id.orderNumber, and
      // orderTime, reorder and totalCost are not searched.
      id = R.id.currentStatus;
      TextView currentStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentStatus == null) {
        break missingId;
      }

      id = R.id.deliveryCost;
      TextView deliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCost == null) {
        break missingId;
      }

      id = R.id.deliveryCostContainer;
      RelativeLayout deliveryCostContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostContainer == null) {
        break missingId;
      }

      id = R.id.orderContent;
      RecyclerView orderContent = ViewBindings.findChildViewById(rootView, id);
      if (orderContent == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.orderTime;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.reorder;
      LinearLayout reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      id = R.id.totalCost;
      TextView totalCost = ViewBindings.findChildViewById(rootView, id);
      if (totalCost == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type getRoot returns; any other root
      // throws ClassCastException.
      return new ListItemOrdersBinding((LinearLayout) rootView, currentStatus, deliveryCost,
          deliveryCostContainer, orderContent, orderNumber, orderTime, reorder, totalCost);
    }
    // getResourceName turns the numeric id left by the break into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
