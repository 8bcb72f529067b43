/*
 * Binds the sc_item_offer_header layout, a LinearLayout row with a Material checkbox and a title
 * text view. inflate builds the row and calls bind. bind looks the two children up by id and
 * returns a holder with them and the root. promoBaseLayout is the root itself, so it is filled
 * without a search. If either child is absent, bind throws NullPointerException naming that id.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.zalririx.sushiwok.R;

public final class ScItemOfferHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkButton;

  @NonNull
  public final LinearLayout promoBaseLayout;

  @NonNull
  public final TextView titleTextView;

  private ScItemOfferHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkButton, @NonNull LinearLayout promoBaseLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.promoBaseLayout = promoBaseLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemOfferHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemOfferHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row itself. Attaching, if requested, is done by the addView below.
    View root = inflater.inflate(R.layout.sc_item_offer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemOfferHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // The checkbox is looked up first. If it is missing, the title lookup never runs and the error
    // names check_button.
    missingId: {
      id = R.id.check_button;
      MaterialCheckBox checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      // promoBaseLayout is the root, so no lookup is made and id keeps the checkbox id until the
      // next assignment.
      LinearLayout promoBaseLayout = (LinearLayout) rootView;

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root behind getRoot and once as the public
      // promoBaseLayout field.
      return new ScItemOfferHeaderBinding((LinearLayout) rootView, checkButton, promoBaseLayout,
          titleTextView);
    }
    // The resource name of the failing id is appended to the message, for example one ending in
    // id/title_text_view when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
