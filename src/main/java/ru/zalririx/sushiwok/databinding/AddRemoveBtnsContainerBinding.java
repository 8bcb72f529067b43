/*
 * Holds typed references to the views of the add_remove_btns_container layout: a LinearLayout root
 * with two ImageButtons and a TextView. inflate builds the view tree and passes it to bind. bind
 * looks up each child by id and, if one is absent, fails with the resource name of the first one
 * it cannot find.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

/**
 * The minus / count / plus stepper of add_remove_btns_container, included by the product cell, the
 * gift cell, the complectation row and the cutlery row of the order form.
 */
public final class AddRemoveBtnsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addToCartBtn;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final ImageButton removeFromCartBtn;

  private AddRemoveBtnsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addToCartBtn, @NonNull TextView countTextView,
      @NonNull ImageButton removeFromCartBtn) {
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.countTextView = countTextView;
    this.removeFromCartBtn = removeFromCartBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddRemoveBtnsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddRemoveBtnsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, yet passing parent still gives the
    // root layout params built for that parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.add_remove_btns_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRemoveBtnsContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that could
    // not be found, and the message below reports exactly that one.
    missingId: {
      id = R.id.add_to_cart_btn;
      ImageButton addToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = R.id.count_text_view;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.remove_from_cart_btn;
      ImageButton removeFromCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeFromCartBtn == null) {
        break missingId;
      }

      // Only reached when all three children were found; the root must be a LinearLayout, and any
      // other root type fails this cast.
      return new AddRemoveBtnsContainerBinding((LinearLayout) rootView, addToCartBtn,
          countTextView, removeFromCartBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
