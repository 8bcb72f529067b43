/*
 * Ties the fragment_store_list layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the search view and the BouncyRecyclerView by id and wraps them,
 * with the root, in one holder whose fields never change. A missing view stops construction with
 * an exception, so a half-filled binding is never returned.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.BouncyRecyclerView;

public final class FragmentStoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView storeSearchView;

  @NonNull
  public final BouncyRecyclerView storesList;

  private FragmentStoreListBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView storeSearchView, @NonNull BouncyRecyclerView storesList) {
    this.rootView = rootView;
    this.storeSearchView = storeSearchView;
    this.storesList = storesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the next step, so parent must
    // be non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreListBinding bind(@NonNull View rootView) {
    // id holds the id just tried, so a break out of the block names the first missing view. The
    // search view is checked before the list, so if both are absent only store_search_view is
    // reported.
    int id;
    missingId: {
      id = R.id.store_search_view;
      SearchView storeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (storeSearchView == null) {
        break missingId;
      }

      id = R.id.storesList;
      BouncyRecyclerView storesList = ViewBindings.findChildViewById(rootView, id);
      if (storesList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentStoreListBinding((LinearLayout) rootView, storeSearchView, storesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
