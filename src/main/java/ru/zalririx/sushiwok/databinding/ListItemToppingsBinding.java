/*
 * Wraps a list_item_toppings row: a MaxSpinner for the count, text views for name and price, and a
 * Material checkbox for selection. inflate builds the row with no parent attached and hands it to
 * bind. bind resolves each child by id, in field order, and returns one holder exposing them as
 * final fields. If any view is absent, bind throws before a holder exists, so a returned holder
 * always has all four views.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.MaxSpinner;

public final class ListItemToppingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaxSpinner toppingCount;

  @NonNull
  public final TextView toppingName;

  @NonNull
  public final TextView toppingPrice;

  @NonNull
  public final MaterialCheckBox toppingSelected;

  private ListItemToppingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxSpinner toppingCount, @NonNull TextView toppingName,
      @NonNull TextView toppingPrice, @NonNull MaterialCheckBox toppingSelected) {
    this.rootView = rootView;
    this.toppingCount = toppingCount;
    this.toppingName = toppingName;
    this.toppingPrice = toppingPrice;
    this.toppingSelected = toppingSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemToppingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemToppingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself; attaching is done separately so
    // that bind never receives the parent.
    View root = inflater.inflate(R.layout.list_item_toppings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemToppingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Lookups run as count, name, price, then checkbox. The first absent view ends the search, so
    // the error names only that id even when later ones are also missing.
    missingId: {
      id = R.id.toppingCount;
      // findChildViewById returns whatever type the variable asks for through an unchecked cast. A
      // view with this id but another class therefore fails with ClassCastException on assignment
      // rather than returning null.
      MaxSpinner toppingCount = ViewBindings.findChildViewById(rootView, id);
      if (toppingCount == null) {
        break missingId;
      }

      id = R.id.toppingName;
      TextView toppingName = ViewBindings.findChildViewById(rootView, id);
      if (toppingName == null) {
        break missingId;
      }

      id = R.id.toppingPrice;
      TextView toppingPrice = ViewBindings.findChildViewById(rootView, id);
      if (toppingPrice == null) {
        break missingId;
      }

      id = R.id.toppingSelected;
      MaterialCheckBox toppingSelected = ViewBindings.findChildViewById(rootView, id);
      if (toppingSelected == null) {
        break missingId;
      }

      return new ListItemToppingsBinding((ConstraintLayout) rootView, toppingCount, toppingName,
          toppingPrice, toppingSelected);
    }
    // getResourceName turns the numeric id back into a package:type/entry name, for example one
    // ending in id/toppingPrice. That name is appended to the message, so the log shows a readable
    // id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
