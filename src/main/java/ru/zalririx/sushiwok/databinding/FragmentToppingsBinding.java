/*
 * Binds the fragment_toppings layout: a LinearLayout root with a title, two price labels, an
 * add-to-cart frame and a BouncyRecyclerView list. bind looks up the five children in a fixed
 * order and builds the holder only once all of them are found. Both inflate overloads end in bind,
 * so every instance it returns carries non-null views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.BouncyRecyclerView;

public final class FragmentToppingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addToCart;

  @NonNull
  public final TextView priceWithToppings;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final BouncyRecyclerView toppingsList;

  /**
   * Private, so bind is the only way to get an instance. All six references are set once and never
   * change.
   */
  private FragmentToppingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addToCart, @NonNull TextView priceWithToppings,
      @NonNull TextView productPrice, @NonNull TextView productTitle,
      @NonNull BouncyRecyclerView toppingsList) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.priceWithToppings = priceWithToppings;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.toppingsList = toppingsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToppingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params. The root
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToppingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_toppings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToppingsBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so after a break id names the view that was not found.
    // For example, if addToCart and productPrice are both absent, only addToCart is reported,
    // because the checks stop at the first miss.
    int id;
    missingId: {
      id = R.id.addToCart;
      FrameLayout addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.priceWithToppings;
      TextView priceWithToppings = ViewBindings.findChildViewById(rootView, id);
      if (priceWithToppings == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.toppingsList;
      BouncyRecyclerView toppingsList = ViewBindings.findChildViewById(rootView, id);
      if (toppingsList == null) {
        break missingId;
      }

      return new FragmentToppingsBinding((LinearLayout) rootView, addToCart, priceWithToppings,
          productPrice, productTitle, toppingsList);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
