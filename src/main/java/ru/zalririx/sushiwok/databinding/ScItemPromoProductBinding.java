/*
 * Binds the views of the sc_item_promo_product layout into one object with a typed field per view:
 * a LinearLayout root holding an availability label, an image, and price, quantity and title
 * texts. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each child by ID and throws if any is absent, so a returned instance always has every field set.
 * Callers then read the public fields, or call getRoot, to fill and attach the row.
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

public final class ScItemPromoProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availabilityLabel;

  @NonNull
  public final ImageView promoProductImage;

  @NonNull
  public final TextView promoProductPrice;

  @NonNull
  public final TextView promoProductQty;

  @NonNull
  public final TextView promoProductTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ScItemPromoProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availabilityLabel, @NonNull ImageView promoProductImage,
      @NonNull TextView promoProductPrice, @NonNull TextView promoProductQty,
      @NonNull TextView promoProductTitle) {
    this.rootView = rootView;
    this.availabilityLabel = availabilityLabel;
    this.promoProductImage = promoProductImage;
    this.promoProductPrice = promoProductPrice;
    this.promoProductQty = promoProductQty;
    this.promoProductTitle = promoProductTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemPromoProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that fit it. Inflating with attach false
   * and adding the view by hand keeps the inflated LinearLayout, not the parent, as the view that
   * bind receives.
   */
  @NonNull
  public static ScItemPromoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_item_promo_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemPromoProductBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported;
    // with availability_label and promo_product_image both missing, the message names
    // availability_label.
    missingId: {
      id = R.id.availability_label;
      TextView availabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLabel == null) {
        break missingId;
      }

      id = R.id.promo_product_image;
      ImageView promoProductImage = ViewBindings.findChildViewById(rootView, id);
      if (promoProductImage == null) {
        break missingId;
      }

      id = R.id.promo_product_price;
      TextView promoProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (promoProductPrice == null) {
        break missingId;
      }

      id = R.id.promo_product_qty;
      TextView promoProductQty = ViewBindings.findChildViewById(rootView, id);
      if (promoProductQty == null) {
        break missingId;
      }

      id = R.id.promo_product_title;
      TextView promoProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoProductTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed the root of another layout.
      return new ScItemPromoProductBinding((LinearLayout) rootView, availabilityLabel,
          promoProductImage, promoProductPrice, promoProductQty, promoProductTitle);
    }
    // id still holds the ID from the failed lookup, so the message names that view by its full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
