/*
 * Gives typed access to the twenty views of the cell_item_products layout, rooted at a CardView.
 * These cover product text, price labels, tag icons, buttons, layout containers and a nested
 * add/remove buttons block. inflate builds the tree and delegates to bind. bind looks up each
 * child in a fixed order and stops at the first one it cannot find, then reports that ID. The
 * nested block is wrapped by AddRemoveBtnsContainerBinding.bind, so plusMinus exposes that
 * binding, not a raw view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.AutoResizeTextView;

public final class CellItemProductsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions siblings relative to the views it
   * references. It is still required, so its absence fails bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout cellBottomLayout;

  /**
   * This is the same CardView as rootView, exposed under the layout's name.
   */
  @NonNull
  public final CardView cellProductRoot;

  @NonNull
  public final MaterialButton chooseButton;

  @NonNull
  public final ImageView lockTag;

  @NonNull
  public final TextView newMark;

  @NonNull
  public final TextView nonDeliverable;

  @NonNull
  public final TextView nonPickable;

  @NonNull
  public final TextView oldPrice;

  /**
   * Holds a nested binding created from the plus_minus view rather than the view itself.
   */
  @NonNull
  public final AddRemoveBtnsContainerBinding plusMinus;

  /**
   * Uses the custom AutoResizeTextView type, so the view with ID price must be of that class.
   */
  @NonNull
  public final AutoResizeTextView price;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final ImageView spicy;

  @NonNull
  public final ImageView starButton;

  @NonNull
  public final ConstraintLayout tagsAndVolumeStack;

  @NonNull
  public final LinearLayout tagsStack;

  @NonNull
  public final ImageView vegetarian;

  @NonNull
  public final TextView volume;

  private CellItemProductsBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout cellBottomLayout, @NonNull CardView cellProductRoot,
      @NonNull MaterialButton chooseButton, @NonNull ImageView lockTag, @NonNull TextView newMark,
      @NonNull TextView nonDeliverable, @NonNull TextView nonPickable, @NonNull TextView oldPrice,
      @NonNull AddRemoveBtnsContainerBinding plusMinus, @NonNull AutoResizeTextView price,
      @NonNull TextView productDescription, @NonNull ImageView productImage,
      @NonNull TextView productTitle, @NonNull ImageView spicy, @NonNull ImageView starButton,
      @NonNull ConstraintLayout tagsAndVolumeStack, @NonNull LinearLayout tagsStack,
      @NonNull ImageView vegetarian, @NonNull TextView volume) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cellBottomLayout = cellBottomLayout;
    this.cellProductRoot = cellProductRoot;
    this.chooseButton = chooseButton;
    this.lockTag = lockTag;
    this.newMark = newMark;
    this.nonDeliverable = nonDeliverable;
    this.nonPickable = nonPickable;
    this.oldPrice = oldPrice;
    this.plusMinus = plusMinus;
    this.price = price;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.spicy = spicy;
    this.starButton = starButton;
    this.tagsAndVolumeStack = tagsAndVolumeStack;
    this.tagsStack = tagsStack;
    this.vegetarian = vegetarian;
    this.volume = volume;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the card itself. attachToParent is honoured by the
    // addView below.
    View root = inflater.inflate(R.layout.cell_item_products, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemProductsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block, so after a break it still holds the last ID tried. That
    // ID is the first one not found.
    int id;
    // Each failed lookup breaks out of this block to the single throw at the end. Reaching the
    // return inside the block means all twenty views were found.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cell_bottom_layout;
      ConstraintLayout cellBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellBottomLayout == null) {
        break missingId;
      }

      // The root must be a CardView. This cast runs after the barrier and cell_bottom_layout
      // lookups, so a wrong root type with those two present throws ClassCastException here.
      CardView cellProductRoot = (CardView) rootView;

      id = R.id.chooseButton;
      MaterialButton chooseButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseButton == null) {
        break missingId;
      }

      id = R.id.lock_tag;
      ImageView lockTag = ViewBindings.findChildViewById(rootView, id);
      if (lockTag == null) {
        break missingId;
      }

      id = R.id.newMark;
      TextView newMark = ViewBindings.findChildViewById(rootView, id);
      if (newMark == null) {
        break missingId;
      }

      id = R.id.non_deliverable;
      TextView nonDeliverable = ViewBindings.findChildViewById(rootView, id);
      if (nonDeliverable == null) {
        break missingId;
      }

      id = R.id.non_pickable;
      TextView nonPickable = ViewBindings.findChildViewById(rootView, id);
      if (nonPickable == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.plus_minus;
      // The raw plus_minus view is checked for null before it is handed to the nested binding's
      // bind.
      View plusMinus = ViewBindings.findChildViewById(rootView, id);
      if (plusMinus == null) {
        break missingId;
      }
      // The nested binding is built immediately, so the plus_minus view is wrapped before the
      // price lookup and every lookup after it runs.
      AddRemoveBtnsContainerBinding binding_plusMinus = AddRemoveBtnsContainerBinding.bind(plusMinus);

      id = R.id.price;
      AutoResizeTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.spicy;
      ImageView spicy = ViewBindings.findChildViewById(rootView, id);
      if (spicy == null) {
        break missingId;
      }

      id = R.id.star_button;
      ImageView starButton = ViewBindings.findChildViewById(rootView, id);
      if (starButton == null) {
        break missingId;
      }

      id = R.id.tagsAndVolumeStack;
      ConstraintLayout tagsAndVolumeStack = ViewBindings.findChildViewById(rootView, id);
      if (tagsAndVolumeStack == null) {
        break missingId;
      }

      id = R.id.tags_stack;
      LinearLayout tagsStack = ViewBindings.findChildViewById(rootView, id);
      if (tagsStack == null) {
        break missingId;
      }

      id = R.id.vegetarian;
      ImageView vegetarian = ViewBindings.findChildViewById(rootView, id);
      if (vegetarian == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters. Several arguments share a type
      // (TextView, ImageView, ConstraintLayout), so a swap would still compile but wire the wrong
      // views.
      return new CellItemProductsBinding((CardView) rootView, barrier, cellBottomLayout,
          cellProductRoot, chooseButton, lockTag, newMark, nonDeliverable, nonPickable, oldPrice,
          binding_plusMinus, price, productDescription, productImage, productTitle, spicy,
          starButton, tagsAndVolumeStack, tagsStack, vegetarian, volume);
    }
    // Example: if barrier and cell_bottom_layout are found but chooseButton is missing, id equals
    // R.id.chooseButton at the break. The message then names chooseButton's resource, and views
    // later in the order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
