/*
 * Gives typed access to the views of the fragment_cart layout. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up eighteen views by id under that root, and
 * the private constructor stores them in final fields next to the root. Callers either inflate a
 * fresh tree or bind a tree that already exists. In both cases the root must be a ConstraintLayout
 * and every listed id must be present, or bind throws before any binding object exists.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.BouncyRecyclerView;

/**
 * Implements ViewBinding, whose getRoot is the one method overridden here; every child reference
 * is a public final field set once by the constructor and never reassigned.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * Root of the inflated or bound tree; kept private and exposed through getRoot, which returns it
   * with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final FrameLayout cartDelivery;

  /**
   * Typed as the app's own BouncyRecyclerView, so bind fails with ClassCastException when it
   * assigns the lookup result if the layout puts a view of a different, unrelated class under
   * cartProductsList.
   */
  @NonNull
  public final BouncyRecyclerView cartProductsList;

  @NonNull
  public final FrameLayout cartSelfCatering;

  @NonNull
  public final ProgressBar cartTotalCalculating;

  @NonNull
  public final RelativeLayout cartTotalCost;

  @NonNull
  public final TextView cartTotalCostView;

  @NonNull
  public final TextView deviceOffline;

  @NonNull
  public final TextView minDeliveryWarning;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final EditText promoCode;

  @NonNull
  public final MaterialButton promoCodeCheck;

  @NonNull
  public final LinearLayout promoCodeContainer;

  @NonNull
  public final TextInputLayout promoCodeTIL;

  @NonNull
  public final TextView scIsEmptyCaption;

  @NonNull
  public final TextView scIsEmptyHeader;

  @NonNull
  public final LinearLayout scIsEmptyLayout;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Only reached from bind after every lookup returned non-null, so each field holds a view from
   * the same tree as rootView and none is ever null.
   */
  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull FrameLayout cartDelivery,
      @NonNull BouncyRecyclerView cartProductsList, @NonNull FrameLayout cartSelfCatering,
      @NonNull ProgressBar cartTotalCalculating, @NonNull RelativeLayout cartTotalCost,
      @NonNull TextView cartTotalCostView, @NonNull TextView deviceOffline,
      @NonNull TextView minDeliveryWarning, @NonNull TextView orderTotal,
      @NonNull EditText promoCode, @NonNull MaterialButton promoCodeCheck,
      @NonNull LinearLayout promoCodeContainer, @NonNull TextInputLayout promoCodeTIL,
      @NonNull TextView scIsEmptyCaption, @NonNull TextView scIsEmptyHeader,
      @NonNull LinearLayout scIsEmptyLayout, @NonNull FrameLayout topContainer) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.cartDelivery = cartDelivery;
    this.cartProductsList = cartProductsList;
    this.cartSelfCatering = cartSelfCatering;
    this.cartTotalCalculating = cartTotalCalculating;
    this.cartTotalCost = cartTotalCost;
    this.cartTotalCostView = cartTotalCostView;
    this.deviceOffline = deviceOffline;
    this.minDeliveryWarning = minDeliveryWarning;
    this.orderTotal = orderTotal;
    this.promoCode = promoCode;
    this.promoCodeCheck = promoCodeCheck;
    this.promoCodeContainer = promoCodeContainer;
    this.promoCodeTIL = promoCodeTIL;
    this.scIsEmptyCaption = scIsEmptyCaption;
    this.scIsEmptyHeader = scIsEmptyHeader;
    this.scIsEmptyLayout = scIsEmptyLayout;
    this.topContainer = topContainer;
  }

  /**
   * Returns the same root object that was passed to bind, so whatever displays getRoot() shows the
   * very tree the public fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; without a parent the inflater ignores
   * the root's layout attributes from XML, so whoever later adds the root to a container decides
   * its sizing.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it; with attachToParent false, parent may be null and only lets the inflater build
   * the root's layout params.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the inflater returns the layout's own root
    // rather than parent; parent still supplies layout params, and the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing id in the order written below, so if both
   * cartDelivery and orderTotal are absent only cartDelivery is reported. Throws
   * ClassCastException if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cartDelivery;
      FrameLayout cartDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cartDelivery == null) {
        break missingId;
      }

      id = R.id.cartProductsList;
      BouncyRecyclerView cartProductsList = ViewBindings.findChildViewById(rootView, id);
      if (cartProductsList == null) {
        break missingId;
      }

      id = R.id.cartSelfCatering;
      FrameLayout cartSelfCatering = ViewBindings.findChildViewById(rootView, id);
      if (cartSelfCatering == null) {
        break missingId;
      }

      id = R.id.cart_total_calculating;
      ProgressBar cartTotalCalculating = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalCalculating == null) {
        break missingId;
      }

      id = R.id.cartTotalCost;
      RelativeLayout cartTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalCost == null) {
        break missingId;
      }

      id = R.id.cartTotalCostView;
      TextView cartTotalCostView = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalCostView == null) {
        break missingId;
      }

      id = R.id.deviceOffline;
      TextView deviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (deviceOffline == null) {
        break missingId;
      }

      id = R.id.minDeliveryWarning;
      TextView minDeliveryWarning = ViewBindings.findChildViewById(rootView, id);
      if (minDeliveryWarning == null) {
        break missingId;
      }

      id = R.id.orderTotal;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.promoCode;
      EditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.promoCodeCheck;
      MaterialButton promoCodeCheck = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeCheck == null) {
        break missingId;
      }

      id = R.id.promoCodeContainer;
      LinearLayout promoCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeContainer == null) {
        break missingId;
      }

      id = R.id.promoCodeTIL;
      TextInputLayout promoCodeTIL = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeTIL == null) {
        break missingId;
      }

      id = R.id.sc_is_empty_caption;
      TextView scIsEmptyCaption = ViewBindings.findChildViewById(rootView, id);
      if (scIsEmptyCaption == null) {
        break missingId;
      }

      id = R.id.sc_is_empty_header;
      TextView scIsEmptyHeader = ViewBindings.findChildViewById(rootView, id);
      if (scIsEmptyHeader == null) {
        break missingId;
      }

      id = R.id.sc_is_empty_layout;
      LinearLayout scIsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (scIsEmptyLayout == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the root cast comes last, so a layout
      // with a missing id reports that id rather than a cast failure.
      return new FragmentCartBinding((ConstraintLayout) rootView, bottomContainer, cartDelivery,
          cartProductsList, cartSelfCatering, cartTotalCalculating, cartTotalCost, cartTotalCostView,
          deviceOffline, minDeliveryWarning, orderTotal, promoCode, promoCodeCheck,
          promoCodeContainer, promoCodeTIL, scIsEmptyCaption, scIsEmptyHeader, scIsEmptyLayout,
          topContainer);
    }
    // Turns the numeric id back into its resource name, of the form package:id/entry, so a missing
    // cartTotalCost gives a message ending in id/cartTotalCost instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
