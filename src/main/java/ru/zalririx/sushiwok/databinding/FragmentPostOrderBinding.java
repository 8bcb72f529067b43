/*
 * Inflates the order-summary layout and exposes twenty named child views under a NestedScrollView
 * root. Control always ends in bind. It fetches each child in field order, and the first one that
 * comes back null stops the search and turns into a NullPointerException carrying that id's
 * resource name. When every child resolves, the private constructor stores all of them in final
 * fields. The instance then stays tied to that one inflated tree for its whole life.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class FragmentPostOrderBinding implements ViewBinding {
  /**
   * Also returned by getRoot. bind casts the passed view to this type only at the very end, so a
   * wrong root type fails with ClassCastException after every child lookup has succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final FrameLayout backToMenu;

  @NonNull
  public final TextView callCallCenter;

  @NonNull
  public final TextView cutleryQty;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final LinearLayout dateTimeContainer;

  @NonNull
  public final TextView dateTimeTitle;

  @NonNull
  public final TextView deliveryCost;

  @NonNull
  public final LinearLayout deliveryCostContainer;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final LinearLayout paymentTypeContainer;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView totalCost;

  @NonNull
  public final TextView totalFood;

  @NonNull
  public final TextView waitForCall;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked for
   * null. The parameters follow the same order as the lookups there.
   */
  private FragmentPostOrderBinding(@NonNull NestedScrollView rootView, @NonNull TextView address,
      @NonNull FrameLayout backToMenu, @NonNull TextView callCallCenter,
      @NonNull TextView cutleryQty, @NonNull TextView dateTime,
      @NonNull LinearLayout dateTimeContainer, @NonNull TextView dateTimeTitle,
      @NonNull TextView deliveryCost, @NonNull LinearLayout deliveryCostContainer,
      @NonNull TextView email, @NonNull TextView name, @NonNull TextView orderNumber,
      @NonNull TextView paymentType, @NonNull LinearLayout paymentTypeContainer,
      @NonNull TextView phone, @NonNull RecyclerView products, @NonNull TextView status,
      @NonNull TextView totalCost, @NonNull TextView totalFood, @NonNull TextView waitForCall) {
    this.rootView = rootView;
    this.address = address;
    this.backToMenu = backToMenu;
    this.callCallCenter = callCallCenter;
    this.cutleryQty = cutleryQty;
    this.dateTime = dateTime;
    this.dateTimeContainer = dateTimeContainer;
    this.dateTimeTitle = dateTimeTitle;
    this.deliveryCost = deliveryCost;
    this.deliveryCostContainer = deliveryCostContainer;
    this.email = email;
    this.name = name;
    this.orderNumber = orderNumber;
    this.paymentType = paymentType;
    this.paymentTypeContainer = paymentTypeContainer;
    this.phone = phone;
    this.products = products;
    this.status = status;
    this.totalCost = totalCost;
    this.totalFood = totalFood;
    this.waitForCall = waitForCall;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the inflated tree is left detached and gets no layout params from a
   * container. The caller adds getRoot() wherever it belongs.
   */
  @NonNull
  public static FragmentPostOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. That way the returned view is the
    // layout root itself, while parent still decides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_post_order, parent, false);
    // addView is called on parent directly, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding straight after inflating means any id absent from fragment_post_order is reported at
    // once, not on first use of a field.
    return bind(root);
  }

  @NonNull
  public static FragmentPostOrderBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id whose view was missing.
    // The error path needs that value to build its message.
    int id;
    // Each lookup sits in this labeled block; a null result breaks out to the throw, while full
    // success returns from inside. So the statements after the block run only when some view is
    // missing.
    missingId: {
      // The first null stops the search. For example, if address and backToMenu resolve but
      // callCallCenter does not, id equals R.id.callCallCenter at the break, and only that name
      // reaches the message.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.backToMenu;
      FrameLayout backToMenu = ViewBindings.findChildViewById(rootView, id);
      if (backToMenu == null) {
        break missingId;
      }

      id = R.id.callCallCenter;
      TextView callCallCenter = ViewBindings.findChildViewById(rootView, id);
      if (callCallCenter == null) {
        break missingId;
      }

      id = R.id.cutleryQty;
      TextView cutleryQty = ViewBindings.findChildViewById(rootView, id);
      if (cutleryQty == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.dateTimeContainer;
      LinearLayout dateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeContainer == null) {
        break missingId;
      }

      id = R.id.dateTimeTitle;
      TextView dateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTitle == null) {
        break missingId;
      }

      id = R.id.deliveryCost;
      TextView deliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCost == null) {
        break missingId;
      }

      id = R.id.deliveryCostContainer;
      LinearLayout deliveryCostContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostContainer == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.paymentType;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.paymentTypeContainer;
      LinearLayout paymentTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeContainer == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.products;
      // Only the RecyclerView itself is fetched. bind sets no adapter or layout manager on it.
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.totalCost;
      TextView totalCost = ViewBindings.findChildViewById(rootView, id);
      if (totalCost == null) {
        break missingId;
      }

      id = R.id.totalFood;
      TextView totalFood = ViewBindings.findChildViewById(rootView, id);
      if (totalFood == null) {
        break missingId;
      }

      id = R.id.waitForCall;
      TextView waitForCall = ViewBindings.findChildViewById(rootView, id);
      if (waitForCall == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null views. The cast to
      // NestedScrollView is the last check that can still fail.
      return new FragmentPostOrderBinding((NestedScrollView) rootView, address, backToMenu,
          callCallCenter, cutleryQty, dateTime, dateTimeContainer, dateTimeTitle, deliveryCost,
          deliveryCostContainer, email, name, orderNumber, paymentType, paymentTypeContainer, phone,
          products, status, totalCost, totalFood, waitForCall);
    }
    // getResourceName turns the integer id into its package:type/name text for the message. For an
    // id these resources do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception needs no declaration. It means the inflated tree lacks a
    // view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
