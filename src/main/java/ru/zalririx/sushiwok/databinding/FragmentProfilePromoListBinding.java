/*
 * Inflates the promo-list layout and keeps its one required child, a BouncyRecyclerView, under a
 * ConstraintLayout root. Both inflate overloads go through bind. bind either finds that list and
 * builds the holder, or throws a NullPointerException naming its id. The holder's fields are
 * final, so one instance always refers to the same inflated tree.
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

public final class FragmentProfilePromoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BouncyRecyclerView promoListRv;

  private FragmentProfilePromoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BouncyRecyclerView promoListRv) {
    this.rootView = rootView;
    this.promoListRv = promoListRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilePromoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePromoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root while parent still
    // supplies its layout params. attachToParent true needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_profile_promo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePromoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promo_list_rv;
      // The list is fetched but not configured. Setting its adapter and layout manager is left to
      // the caller.
      BouncyRecyclerView promoListRv = ViewBindings.findChildViewById(rootView, id);
      if (promoListRv == null) {
        break missingId;
      }

      return new FragmentProfilePromoListBinding((ConstraintLayout) rootView, promoListRv);
    }
    // The labeled block is left here only when the list lookup returned null. id still holds
    // R.id.promo_list_rv, which getResourceName turns into text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
