/*
 * Binds the item_product_gift_in_cart layout: a LinearLayout row with a product image, a title, a
 * free-price label and two further text views. bind collects the children by id in order and wraps
 * them with the root in one holder. inflate builds the row and feeds it to bind. The root appears
 * twice, as getRoot and as giftRootView.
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

public final class ItemProductGiftInCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView freePriceLabel;

  @NonNull
  public final LinearLayout giftRootView;

  @NonNull
  public final TextView nonDeliverable;

  @NonNull
  public final TextView nonPickable;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  private ItemProductGiftInCartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView freePriceLabel, @NonNull LinearLayout giftRootView,
      @NonNull TextView nonDeliverable, @NonNull TextView nonPickable,
      @NonNull ImageView productImage, @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.freePriceLabel = freePriceLabel;
    this.giftRootView = giftRootView;
    this.nonDeliverable = nonDeliverable;
    this.nonPickable = nonPickable;
    this.productImage = productImage;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductGiftInCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGiftInCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_product_gift_in_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGiftInCartBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here to the throw, with id still set to the view just tried. The
    // checks run free_price_label, nonDeliverable, nonPickable, productImage, then productTitle.
    missingId: {
      id = R.id.free_price_label;
      TextView freePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (freePriceLabel == null) {
        break missingId;
      }

      // giftRootView is the root itself, taken by cast rather than by lookup. It sets no id, so it
      // can never trigger the missing-view error. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout giftRootView = (LinearLayout) rootView;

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

      // rootView and giftRootView are passed the same object, so both fields always point at one
      // view.
      return new ItemProductGiftInCartBinding((LinearLayout) rootView, freePriceLabel, giftRootView,
          nonDeliverable, nonPickable, productImage, productTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
