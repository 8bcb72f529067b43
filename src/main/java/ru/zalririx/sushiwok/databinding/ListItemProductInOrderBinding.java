/*
 * Binds the layout for one product line inside an order, a LinearLayout root with an image, a
 * qtyPrice text, a title and a toppings text, to typed fields. inflate builds the tree from
 * list_item_product_in_order and then calls bind, which can also be used on a view inflated
 * elsewhere. bind finds the four children in a fixed order and throws on the first one that is
 * absent.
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

public final class ListItemProductInOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView qtyPrice;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toppings;

  private ListItemProductInOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView qtyPrice, @NonNull TextView title, @NonNull TextView toppings) {
    this.rootView = rootView;
    this.image = image;
    this.qtyPrice = qtyPrice;
    this.title = title;
    this.toppings = toppings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductInOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductInOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the item root itself rather than the parent;
    // addView below does the attaching, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_product_in_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductInOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Because id is assigned before each search, an absent image makes the exception name
      // R.id.image even if the other three are also absent.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.qtyPrice;
      TextView qtyPrice = ViewBindings.findChildViewById(rootView, id);
      if (qtyPrice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toppings;
      TextView toppings = ViewBindings.findChildViewById(rootView, id);
      if (toppings == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a LinearLayout for the
      // cast to pass.
      return new ListItemProductInOrderBinding((LinearLayout) rootView, image, qtyPrice, title,
          toppings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
