/*
 * Binds the products_page layout, whose only named child is a BouncyRecyclerView. inflate creates
 * the page and passes it to bind. bind returns a holder only if that list is present and otherwise
 * throws NullPointerException naming the missing id.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.BouncyRecyclerView;

public final class ProductsPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouncyRecyclerView productsList;

  private ProductsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouncyRecyclerView productsList) {
    this.rootView = rootView;
    this.productsList = productsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the page root, not the parent, is returned and bound. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.products_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // There is a single lookup, so when it fails the error always names products_list.
    missingId: {
      id = R.id.products_list;
      BouncyRecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      // The cast requires the page root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new ProductsPageBinding((ConstraintLayout) rootView, productsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
