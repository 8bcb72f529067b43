/*
 * Holds the two named children of the fragment_office3 layout, a TextView and a
 * BouncyRecyclerView, under a FrameLayout root. bind looks them up by id, noOrders first, and
 * throws naming the first one missing. Otherwise it casts the root and builds the binding.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.BouncyRecyclerView;

public final class FragmentOffice3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noOrders;

  @NonNull
  public final BouncyRecyclerView ordersList;

  private FragmentOffice3Binding(@NonNull FrameLayout rootView, @NonNull TextView noOrders,
      @NonNull BouncyRecyclerView ordersList) {
    this.rootView = rootView;
    this.noOrders = noOrders;
    this.ordersList = ordersList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffice3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffice3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters, and addView does the attaching. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_office3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffice3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If noOrders is absent, ordersList is never looked up and the message names noOrders.
      id = R.id.noOrders;
      TextView noOrders = ViewBindings.findChildViewById(rootView, id);
      if (noOrders == null) {
        break missingId;
      }

      id = R.id.ordersList;
      BouncyRecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
      if (ordersList == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a FrameLayout throws ClassCastException even when
      // both children were found.
      return new FragmentOffice3Binding((FrameLayout) rootView, noOrders, ordersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
