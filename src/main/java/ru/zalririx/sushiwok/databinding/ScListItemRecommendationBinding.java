/*
 * Binds the sc_list_item_recommendation layout into typed fields: a LinearLayout root with an
 * expand icon, a divider and a title text. The inflate overloads build the tree and pass its root
 * to bind. bind resolves each child by ID in turn and either returns a fully populated instance or
 * throws NullPointerException naming the first absent ID. The root doubles as promoBaseLayout, so
 * two fields point at one view.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class ScListItemRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView expandImageView;

  /**
   * Not a child view: bind sets it to the root, so any change made through it also changes the
   * view returned by getRoot.
   */
  @NonNull
  public final LinearLayout promoBaseLayout;

  @NonNull
  public final View scRecommendationDivider;

  @NonNull
  public final TextView titleTextView;

  private ScListItemRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView expandImageView, @NonNull LinearLayout promoBaseLayout,
      @NonNull View scRecommendationDivider, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.expandImageView = expandImageView;
    this.promoBaseLayout = promoBaseLayout;
    this.scRecommendationDivider = scRecommendationDivider;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScListItemRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false returns the layout's own root, which bind needs. Attaching later
   * with addView still lets the layout params built from parent apply.
   */
  @NonNull
  public static ScListItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sc_list_item_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScListItemRecommendationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    missingId: {
      // expand_image_view is looked up before the root cast, so a missing icon is reported as a
      // missing view even when the root is of the wrong type.
      id = R.id.expand_image_view;
      AppCompatImageView expandImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandImageView == null) {
        break missingId;
      }

      LinearLayout promoBaseLayout = (LinearLayout) rootView;

      id = R.id.sc_recommendation_divider;
      View scRecommendationDivider = ViewBindings.findChildViewById(rootView, id);
      if (scRecommendationDivider == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ScListItemRecommendationBinding((LinearLayout) rootView, expandImageView,
          promoBaseLayout, scRecommendationDivider, titleTextView);
    }
    // id is the ID of whichever lookup failed; for example, a missing title_text_view yields a
    // message ending in the entry name title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
