/*
 * Binds the fragment_address_search layout, under a ConstraintLayout root, to typed fields for a
 * BouncyRecyclerView address list, a SearchView, a TextView, and a FrameLayout with the
 * progress_bar id. inflate creates the tree and passes it to bind. bind resolves the four children
 * in order and throws a NullPointerException naming the first id it cannot find.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.BouncyRecyclerView;

public final class FragmentAddressSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouncyRecyclerView addressList;

  @NonNull
  public final SearchView addressSearchView;

  @NonNull
  public final TextView noAddressesTv;

  /**
   * Here R.id.progress_bar is a FrameLayout, while the web-view dialog binding reads the same id
   * name as a ProgressBar. Each binding casts to its own layout's type, so the two fields are not
   * interchangeable.
   */
  @NonNull
  public final FrameLayout progressBar;

  private FragmentAddressSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouncyRecyclerView addressList, @NonNull SearchView addressSearchView,
      @NonNull TextView noAddressesTv, @NonNull FrameLayout progressBar) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.addressSearchView = addressSearchView;
    this.noAddressesTv = noAddressesTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the ConstraintLayout, and addView below
    // does any attaching; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_address_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.address_list;
      // The view under address_list must be a BouncyRecyclerView or a subclass of it, or this
      // assignment throws ClassCastException.
      BouncyRecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.address_search_view;
      SearchView addressSearchView = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchView == null) {
        break missingId;
      }

      id = R.id.no_addresses_tv;
      TextView noAddressesTv = ViewBindings.findChildViewById(rootView, id);
      if (noAddressesTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. If only no_addresses_tv is absent, the first
      // two lookups succeed, the third breaks, and progress_bar is never searched.
      return new FragmentAddressSearchBinding((ConstraintLayout) rootView, addressList,
          addressSearchView, noAddressesTv, progressBar);
    }
    // Yields the full name, e.g. "ru.zalririx.sushiwok:id/address_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
