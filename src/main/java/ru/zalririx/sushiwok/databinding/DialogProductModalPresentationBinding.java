/*
 * Binds the dialog_product_modal_presentation layout, a RelativeLayout holding product text,
 * image, tag and close-button views, to one object with a field for each view. Either inflate
 * overload inflates the layout and passes its root to bind. bind resolves eleven children in
 * declaration order and hands them, with the root, to the private constructor. The root is stored
 * twice: as rootView behind getRoot, and as the public rootModalLayout. A single missing child
 * makes bind throw a NullPointerException that names it, so bind never returns a partial binding.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class DialogProductModalPresentationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalToppings;

  @NonNull
  public final TextView availabilityTimeLabel;

  /**
   * Held as an ImageButton; the binding sets no click handling on it and only keeps the reference.
   */
  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView composition;

  @NonNull
  public final ImageView lockTag;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  /**
   * Same object as rootView; bind gets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rootModalLayout;

  @NonNull
  public final ImageView spicy;

  @NonNull
  public final LinearLayout titleTagContainer;

  @NonNull
  public final ImageView vegetarian;

  @NonNull
  public final TextView weight;

  private DialogProductModalPresentationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalToppings, @NonNull TextView availabilityTimeLabel,
      @NonNull ImageButton closeBtn, @NonNull TextView composition, @NonNull ImageView lockTag,
      @NonNull ImageView productImage, @NonNull TextView productTitle,
      @NonNull RelativeLayout rootModalLayout, @NonNull ImageView spicy,
      @NonNull LinearLayout titleTagContainer, @NonNull ImageView vegetarian,
      @NonNull TextView weight) {
    this.rootView = rootView;
    this.additionalToppings = additionalToppings;
    this.availabilityTimeLabel = availabilityTimeLabel;
    this.closeBtn = closeBtn;
    this.composition = composition;
    this.lockTag = lockTag;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.rootModalLayout = rootModalLayout;
    this.spicy = spicy;
    this.titleTagContainer = titleTagContainer;
    this.vegetarian = vegetarian;
    this.weight = weight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductModalPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductModalPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_product_modal_presentation, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductModalPresentationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each one overwrites id first. If lock_tag were
    // missing, the break would fire there with id equal to R.id.lock_tag, and productImage through
    // weight would not be searched.
    missingId: {
      id = R.id.additional_toppings;
      TextView additionalToppings = ViewBindings.findChildViewById(rootView, id);
      if (additionalToppings == null) {
        break missingId;
      }

      id = R.id.availability_time_label;
      TextView availabilityTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTimeLabel == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.composition;
      TextView composition = ViewBindings.findChildViewById(rootView, id);
      if (composition == null) {
        break missingId;
      }

      id = R.id.lock_tag;
      ImageView lockTag = ViewBindings.findChildViewById(rootView, id);
      if (lockTag == null) {
        break missingId;
      }

      // This ID, like productTitle and titleTagContainer, is written in camelCase among snake_case
      // neighbours; each R.id name must match the ID in the layout exactly.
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

      // The root is already in hand, so it is cast rather than looked up by ID. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootModalLayout = (RelativeLayout) rootView;

      id = R.id.spicy;
      ImageView spicy = ViewBindings.findChildViewById(rootView, id);
      if (spicy == null) {
        break missingId;
      }

      id = R.id.titleTagContainer;
      LinearLayout titleTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleTagContainer == null) {
        break missingId;
      }

      id = R.id.vegetarian;
      ImageView vegetarian = ViewBindings.findChildViewById(rootView, id);
      if (vegetarian == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Several arguments share a
      // type, such as spicy and vegetarian, which are both ImageView, so a swap would still
      // compile.
      return new DialogProductModalPresentationBinding((RelativeLayout) rootView, additionalToppings,
          availabilityTimeLabel, closeBtn, composition, lockTag, productImage, productTitle,
          rootModalLayout, spicy, titleTagContainer, vegetarian, weight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
