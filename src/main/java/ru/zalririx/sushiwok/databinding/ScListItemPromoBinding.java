/*
 * Binds the sc_list_item_promo layout into typed fields: a LinearLayout root with a placeholder
 * LinearLayout for product groups and a divider. The inflate overloads build the tree and hand its
 * root to bind. bind checks that both children exist before building the instance; otherwise it
 * throws, naming the missing ID.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class ScListItemPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from a lookup.
   */
  @NonNull
  public final LinearLayout promoBaseLayout;

  @NonNull
  public final LinearLayout promoProductGroupsPlaceholder;

  @NonNull
  public final View scPromoDivider;

  private ScListItemPromoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout promoBaseLayout,
      @NonNull LinearLayout promoProductGroupsPlaceholder, @NonNull View scPromoDivider) {
    this.rootView = rootView;
    this.promoBaseLayout = promoBaseLayout;
    this.promoProductGroupsPlaceholder = promoProductGroupsPlaceholder;
    this.scPromoDivider = scPromoDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScListItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScListItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_list_item_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScListItemPromoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    missingId: {
      // Cast here with no lookup; a root of another type throws ClassCastException before any
      // child lookup runs.
      LinearLayout promoBaseLayout = (LinearLayout) rootView;

      // The placeholder is checked first, so if both it and the divider are absent the message
      // names the placeholder.
      id = R.id.promo_product_groups_placeholder;
      LinearLayout promoProductGroupsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (promoProductGroupsPlaceholder == null) {
        break missingId;
      }

      id = R.id.sc_promo_divider;
      View scPromoDivider = ViewBindings.findChildViewById(rootView, id);
      if (scPromoDivider == null) {
        break missingId;
      }

      return new ScListItemPromoBinding((LinearLayout) rootView, promoBaseLayout,
          promoProductGroupsPlaceholder, scPromoDivider);
    }
    // id holds the ID of the lookup that just failed, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
