/*
 * Binds the shopping_cart_top_header layout into typed fields: a ConstraintLayout root with a
 * clear-cart MaterialButton, a dash view, an order title text and its divider. The inflate
 * overloads create the tree and pass its root to bind. bind resolves all four children by ID and
 * builds the instance only when every one is found.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.zalririx.sushiwok.R;

public final class ShoppingCartTopHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton clearCart;

  @NonNull
  public final View clearCartDashView;

  @NonNull
  public final TextView yourOrder;

  @NonNull
  public final View yourOrderDivider;

  private ShoppingCartTopHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton clearCart, @NonNull View clearCartDashView,
      @NonNull TextView yourOrder, @NonNull View yourOrderDivider) {
    this.rootView = rootView;
    this.clearCart = clearCart;
    this.clearCartDashView = clearCartDashView;
    this.yourOrder = yourOrder;
    this.yourOrderDivider = yourOrderDivider;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use its API without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartTopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. It is passed to the inflater for layout
   * params, and the view is added separately so that bind receives the header's own root.
   */
  @NonNull
  public static ShoppingCartTopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_cart_top_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartTopHeaderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    // Four lookups run in the order clearCart, clear_cart_dash_view, yourOrder, yourOrderDivider.
    // The first null result breaks out with id left at that view's ID.
    missingId: {
      id = R.id.clearCart;
      MaterialButton clearCart = ViewBindings.findChildViewById(rootView, id);
      if (clearCart == null) {
        break missingId;
      }

      id = R.id.clear_cart_dash_view;
      View clearCartDashView = ViewBindings.findChildViewById(rootView, id);
      if (clearCartDashView == null) {
        break missingId;
      }

      id = R.id.yourOrder;
      TextView yourOrder = ViewBindings.findChildViewById(rootView, id);
      if (yourOrder == null) {
        break missingId;
      }

      id = R.id.yourOrderDivider;
      View yourOrderDivider = ViewBindings.findChildViewById(rootView, id);
      if (yourOrderDivider == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new ShoppingCartTopHeaderBinding((ConstraintLayout) rootView, clearCart,
          clearCartDashView, yourOrder, yourOrderDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
