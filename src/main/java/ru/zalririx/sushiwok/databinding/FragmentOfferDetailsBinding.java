/*
 * Holds typed references to the views of the fragment_offer_details layout, whose root is a
 * NestedScrollView. inflate builds the tree, and bind resolves five children by id in a fixed
 * order, reporting the first missing one by name. The root itself is exposed twice, through
 * getRoot and through the offerDetailsFrag field, so both refer to the same object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class FragmentOfferDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as ConstraintLayout, so the view with id motion_layout must be a ConstraintLayout or
   * a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout motionLayout;

  @NonNull
  public final TextView offerDescription;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final NestedScrollView offerDetailsFrag;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final RecyclerView offerProducts;

  @NonNull
  public final TextView offerProductsTitle;

  @NonNull
  public final TextView offerTitle;

  private FragmentOfferDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout motionLayout, @NonNull TextView offerDescription,
      @NonNull NestedScrollView offerDetailsFrag, @NonNull ImageView offerImage,
      @NonNull RecyclerView offerProducts, @NonNull TextView offerProductsTitle,
      @NonNull TextView offerTitle) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.offerDescription = offerDescription;
    this.offerDetailsFrag = offerDetailsFrag;
    this.offerImage = offerImage;
    this.offerProducts = offerProducts;
    this.offerProductsTitle = offerProductsTitle;
    this.offerTitle = offerTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters, and attaching is done by addView.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id still set to the view that was not found.
    // For example, a missing offer_image leaves id equal to R.id.offer_image, and the message
    // names it.
    missingId: {
      id = R.id.motion_layout;
      ConstraintLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.offer_description;
      TextView offerDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerDescription == null) {
        break missingId;
      }

      // The root is not searched for among its own children, so it is cast directly. A root of
      // another type fails with ClassCastException here, after motion_layout and offer_description
      // have been looked up but before the remaining three lookups.
      NestedScrollView offerDetailsFrag = (NestedScrollView) rootView;

      id = R.id.offer_image;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offer_products;
      RecyclerView offerProducts = ViewBindings.findChildViewById(rootView, id);
      if (offerProducts == null) {
        break missingId;
      }

      id = R.id.offer_products_title;
      TextView offerProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerProductsTitle == null) {
        break missingId;
      }

      id = R.id.offer_title;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the constructor argument order must stay in step
      // with its parameter list.
      return new FragmentOfferDetailsBinding((NestedScrollView) rootView, motionLayout,
          offerDescription, offerDetailsFrag, offerImage, offerProducts, offerProductsTitle,
          offerTitle);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
