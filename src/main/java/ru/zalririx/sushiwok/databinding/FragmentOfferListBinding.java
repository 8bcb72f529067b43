/*
 * Holds typed references to the fragment_offer_list views under a ConstraintLayout root, among
 * them a Guideline, a constraint Group and a BouncyRecyclerView. bind looks up five children by id
 * in a fixed order and builds the binding only when all of them exist. Otherwise it throws an
 * exception naming the first missing id. Both inflate overloads funnel into bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.BouncyRecyclerView;

public final class FragmentOfferListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Required like every field here, so a layout lacking no_offer_group makes bind throw.
   */
  @NonNull
  public final Group noOfferGroup;

  @NonNull
  public final ImageView noOfferIv;

  @NonNull
  public final TextView noOfferTv;

  /**
   * Typed as the app's BouncyRecyclerView, so the view with id offer_list_rv must be that class or
   * a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final BouncyRecyclerView offerListRv;

  private FragmentOfferListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Group noOfferGroup, @NonNull ImageView noOfferIv, @NonNull TextView noOfferTv,
      @NonNull BouncyRecyclerView offerListRv) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.noOfferGroup = noOfferGroup;
    this.noOfferIv = noOfferIv;
    this.noOfferTv = noOfferTv;
    this.offerListRv = offerListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is done by addView. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_offer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id holding that view's id. If guideline exists but
    // no_offer_group does not, the message names no_offer_group and the last three lookups never
    // run.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.no_offer_group;
      Group noOfferGroup = ViewBindings.findChildViewById(rootView, id);
      if (noOfferGroup == null) {
        break missingId;
      }

      id = R.id.no_offer_iv;
      ImageView noOfferIv = ViewBindings.findChildViewById(rootView, id);
      if (noOfferIv == null) {
        break missingId;
      }

      id = R.id.no_offer_tv;
      TextView noOfferTv = ViewBindings.findChildViewById(rootView, id);
      if (noOfferTv == null) {
        break missingId;
      }

      id = R.id.offer_list_rv;
      BouncyRecyclerView offerListRv = ViewBindings.findChildViewById(rootView, id);
      if (offerListRv == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException even
      // when every child was found.
      return new FragmentOfferListBinding((ConstraintLayout) rootView, guideline, noOfferGroup,
          noOfferIv, noOfferTv, offerListRv);
    }
    // Resolves the id recorded at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
