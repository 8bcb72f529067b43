/*
 * Binds the item_product_gift_in_profile layout: a CardView holding a product image, a title,
 * availability and free-price labels, and an embedded plus_minus control. bind looks up each child
 * in order, binds the embedded control through AddRemoveBtnsContainerBinding and returns one
 * holder. inflate builds the card and delegates to bind. rootView and giftRootView refer to the
 * same CardView.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class ItemProductGiftInProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView availabilityLabel;

  @NonNull
  public final TextView freePriceLabel;

  @NonNull
  public final CardView giftRootView;

  /**
   * A nested binding rather than a view, so callers reach the control's inner views through it.
   */
  @NonNull
  public final AddRemoveBtnsContainerBinding plusMinus;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  private ItemProductGiftInProfileBinding(@NonNull CardView rootView,
      @NonNull TextView availabilityLabel, @NonNull TextView freePriceLabel,
      @NonNull CardView giftRootView, @NonNull AddRemoveBtnsContainerBinding plusMinus,
      @NonNull ImageView productImage, @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.availabilityLabel = availabilityLabel;
    this.freePriceLabel = freePriceLabel;
    this.giftRootView = giftRootView;
    this.plusMinus = plusMinus;
    this.productImage = productImage;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductGiftInProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGiftInProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_gift_in_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGiftInProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.availability_label;
      TextView availabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLabel == null) {
        break missingId;
      }

      id = R.id.free_price_label;
      TextView freePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (freePriceLabel == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up. No id is set, and this step can only fail with
      // ClassCastException.
      CardView giftRootView = (CardView) rootView;

      id = R.id.plus_minus;
      // plus_minus is fetched as a plain View and only then bound by
      // AddRemoveBtnsContainerBinding. If that nested bind throws, the exception leaves this
      // method before productImage and productTitle are checked.
      View plusMinus = ViewBindings.findChildViewById(rootView, id);
      if (plusMinus == null) {
        break missingId;
      }
      AddRemoveBtnsContainerBinding binding_plusMinus = AddRemoveBtnsContainerBinding.bind(plusMinus);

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

      return new ItemProductGiftInProfileBinding((CardView) rootView, availabilityLabel,
          freePriceLabel, giftRootView, binding_plusMinus, productImage, productTitle);
    }
    // Reached only by a break, so id is the last one tried. For example, it is plus_minus when
    // that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
