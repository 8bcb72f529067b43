/*
 * Binds the offer list-item layout, a ConstraintLayout root holding an image, a short description,
 * a title and a MaterialCardView, to typed fields. inflate creates the tree from list_item_offer
 * and hands its root to bind. bind finds the four children in a set order and then builds the
 * binding through the private constructor. If any of them is missing, bind throws instead of
 * returning a partial binding.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.zalririx.sushiwok.R;

public final class ListItemOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView offerImageView;

  @NonNull
  public final TextView offerShortDescTv;

  @NonNull
  public final TextView offerTitleTv;

  @NonNull
  public final MaterialCardView radiusCardView;

  private ListItemOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView offerImageView, @NonNull TextView offerShortDescTv,
      @NonNull TextView offerTitleTv, @NonNull MaterialCardView radiusCardView) {
    this.rootView = rootView;
    this.offerImageView = offerImageView;
    this.offerShortDescTv = offerShortDescTv;
    this.offerTitleTv = offerTitleTv;
    this.radiusCardView = radiusCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false lets the root take layout parameters from the
    // container while the returned view stays the inflated root; addView attaches it afterwards if
    // requested.
    View root = inflater.inflate(R.layout.list_item_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOfferBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so a failed search leaves that id behind; for
      // instance, with the title absent the message names offer_title_tv and radius_card_view is
      // never searched.
      id = R.id.offer_image_view;
      ImageView offerImageView = ViewBindings.findChildViewById(rootView, id);
      if (offerImageView == null) {
        break missingId;
      }

      id = R.id.offer_short_desc_tv;
      TextView offerShortDescTv = ViewBindings.findChildViewById(rootView, id);
      if (offerShortDescTv == null) {
        break missingId;
      }

      id = R.id.offer_title_tv;
      TextView offerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleTv == null) {
        break missingId;
      }

      id = R.id.radius_card_view;
      MaterialCardView radiusCardView = ViewBindings.findChildViewById(rootView, id);
      if (radiusCardView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though all four children were found.
      return new ListItemOfferBinding((ConstraintLayout) rootView, offerImageView, offerShortDescTv,
          offerTitleTv, radiusCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
