/*
 * Inflates the product layout and exposes sixteen views through final fields: labels, image views,
 * a container and the root again under its own name. Both inflate overloads hand the inflated tree
 * to bind. bind looks up fifteen children one after another and aborts on the first null with a
 * NullPointerException naming that id. It never looks up the remaining field; it takes the root
 * itself, so that field and getRoot refer to one view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availabilityLabel;

  @NonNull
  public final TextView availabilityTimeLabel;

  @NonNull
  public final TextView composition;

  @NonNull
  public final ImageView lockTag;

  @NonNull
  public final TextView newMark;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  /**
   * Same object as rootView, not a child. bind assigns the root here, so changes made through this
   * field also show on getRoot().
   */
  @NonNull
  public final LinearLayout productFragmentId;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final LinearLayout segmentedControlContainer;

  @NonNull
  public final ImageView spicy;

  @NonNull
  public final ImageView starButton;

  @NonNull
  public final TextView toppings;

  @NonNull
  public final ImageView vegetarian;

  @NonNull
  public final TextView volume;

  /**
   * Private; only bind calls it, after every view argument has been checked for null. rootView and
   * productFragmentId receive the same view.
   */
  private FragmentProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availabilityLabel, @NonNull TextView availabilityTimeLabel,
      @NonNull TextView composition, @NonNull ImageView lockTag, @NonNull TextView newMark,
      @NonNull TextView oldPrice, @NonNull TextView price,
      @NonNull LinearLayout productFragmentId, @NonNull ImageView productImage,
      @NonNull TextView productTitle, @NonNull LinearLayout segmentedControlContainer,
      @NonNull ImageView spicy, @NonNull ImageView starButton, @NonNull TextView toppings,
      @NonNull ImageView vegetarian, @NonNull TextView volume) {
    this.rootView = rootView;
    this.availabilityLabel = availabilityLabel;
    this.availabilityTimeLabel = availabilityTimeLabel;
    this.composition = composition;
    this.lockTag = lockTag;
    this.newMark = newMark;
    this.oldPrice = oldPrice;
    this.price = price;
    this.productFragmentId = productFragmentId;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.segmentedControlContainer = segmentedControlContainer;
    this.spicy = spicy;
    this.starButton = starButton;
    this.toppings = toppings;
    this.vegetarian = vegetarian;
    this.volume = volume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root while parent still
    // provides its layout params. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    // Calls addView on parent, so attachToParent true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on failure it names the view that was not found.
    int id;
    // A missing child breaks to the code after this block, while a full match returns from inside.
    // Code placed after the block therefore runs only on failure.
    missingId: {
      // Lookups go in field order, and the first miss wins. For example, if composition is absent,
      // the loop stops with id equal to R.id.composition, and lock_tag and the later ids are never
      // checked.
      id = R.id.availability_label;
      TextView availabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLabel == null) {
        break missingId;
      }

      id = R.id.availability_time_label;
      TextView availabilityTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTimeLabel == null) {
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

      id = R.id.newMark;
      TextView newMark = ViewBindings.findChildViewById(rootView, id);
      if (newMark == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only beneath rootView, so the root cannot be found
      // that way and is cast and reused instead. A root that is not a LinearLayout throws
      // ClassCastException here, before productImage and the later lookups run.
      LinearLayout productFragmentId = (LinearLayout) rootView;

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

      id = R.id.segmented_control_container;
      LinearLayout segmentedControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlContainer == null) {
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

      id = R.id.toppings;
      TextView toppings = ViewBindings.findChildViewById(rootView, id);
      if (toppings == null) {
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

      // Passes the root twice, once as rootView and once as productFragmentId. Every lookup has
      // succeeded by this point.
      return new FragmentProductBinding((LinearLayout) rootView, availabilityLabel,
          availabilityTimeLabel, composition, lockTag, newMark, oldPrice, price, productFragmentId,
          productImage, productTitle, segmentedControlContainer, spicy, starButton, toppings,
          vegetarian, volume);
    }
    // getResourceName turns the failed id into readable text. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
