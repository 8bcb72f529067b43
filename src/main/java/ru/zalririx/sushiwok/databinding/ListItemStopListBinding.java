/*
 * Binds the stop-list item layout, a LinearLayout root with a product image, a title and a
 * toppings text, to typed fields. inflate builds the tree from list_item_stop_list and passes it
 * to bind. bind looks up the three children in order and throws an exception naming the first one
 * absent, so it never returns a binding with a missing view.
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

public final class ListItemStopListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView productToppings;

  private ListItemStopListBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage,
      @NonNull TextView productTitle, @NonNull TextView productToppings) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.productToppings = productToppings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStopListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_stop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStopListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookups run image, then title, then toppings; with only productToppings absent, the first
      // two succeed and the message names productToppings.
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

      id = R.id.productToppings;
      TextView productToppings = ViewBindings.findChildViewById(rootView, id);
      if (productToppings == null) {
        break missingId;
      }

      return new ListItemStopListBinding((LinearLayout) rootView, productImage, productTitle,
          productToppings);
    }
    // id still holds the id of the lookup that failed, and getResourceName converts it into the
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
