/*
 * Binds the cart list-item layout to typed references: inflate turns list_item_cart into a view
 * tree, and bind finds each required child by id and hands them, with the root, to the private
 * constructor. Lookups run in a fixed order and stop at the first absent child, so the exception
 * names only that one. A root that is not a LinearLayout fails its cast instead. The returned
 * object holds only final references and does no further lookups, so callers read its fields
 * directly.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class ListItemCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addRemoveBtnsWithPrice;

  @NonNull
  public final TextView nonDeliverable;

  @NonNull
  public final TextView nonPickable;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceWithoutDiscount;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root itself rather
   * than by finding a child.
   */
  @NonNull
  public final LinearLayout scProductCellView;

  @NonNull
  public final TextView toppings;

  private ListItemCartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addRemoveBtnsWithPrice, @NonNull TextView nonDeliverable,
      @NonNull TextView nonPickable, @NonNull TextView price,
      @NonNull TextView priceWithoutDiscount, @NonNull ImageView productImage,
      @NonNull TextView productTitle, @NonNull LinearLayout scProductCellView,
      @NonNull TextView toppings) {
    this.rootView = rootView;
    this.addRemoveBtnsWithPrice = addRemoveBtnsWithPrice;
    this.nonDeliverable = nonDeliverable;
    this.nonPickable = nonPickable;
    this.price = price;
    this.priceWithoutDiscount = priceWithoutDiscount;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.scProductCellView = scProductCellView;
    this.toppings = toppings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit it, while false keeps it
    // from attaching, so the returned view is the item root that bind needs; addView attaches it
    // afterwards when asked.
    View root = inflater.inflate(R.layout.list_item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCartBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found;
      // for example, with price absent the block stops at R.id.price and price_without_discount,
      // productImage, productTitle and toppings are never searched.
      id = R.id.addRemoveBtnsWithPrice;
      LinearLayout addRemoveBtnsWithPrice = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveBtnsWithPrice == null) {
        break missingId;
      }

      id = R.id.nonDeliverable;
      TextView nonDeliverable = ViewBindings.findChildViewById(rootView, id);
      if (nonDeliverable == null) {
        break missingId;
      }

      id = R.id.nonPickable;
      TextView nonPickable = ViewBindings.findChildViewById(rootView, id);
      if (nonPickable == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_without_discount;
      TextView priceWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (priceWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // The cell view is the root cast to LinearLayout, so it needs no lookup and cannot be
      // missing; a root of another type throws ClassCastException here.
      LinearLayout scProductCellView = (LinearLayout) rootView;

      id = R.id.toppings;
      TextView toppings = ViewBindings.findChildViewById(rootView, id);
      if (toppings == null) {
        break missingId;
      }

      return new ListItemCartBinding((LinearLayout) rootView, addRemoveBtnsWithPrice, nonDeliverable,
          nonPickable, price, priceWithoutDiscount, productImage, productTitle, scProductCellView,
          toppings);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
