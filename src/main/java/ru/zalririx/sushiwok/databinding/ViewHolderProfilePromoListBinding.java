/*
 * Binds the view_holder_profile_promo_list layout into typed fields: a ConstraintLayout root
 * holding a divider, an apply MaterialButton, description, info and text labels, and a
 * LinearLayout used as an info button. Either inflate overload builds the tree and passes its root
 * to bind. bind looks up all six children by ID and returns an instance only when each is present.
 * Otherwise it throws NullPointerException with the missing view's resource name.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.zalririx.sushiwok.R;

/**
 * Every public field is final and set once in the private constructor, so the bound views cannot
 * be swapped after bind returns.
 */
public final class ViewHolderProfilePromoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton promoApplyBtn;

  @NonNull
  public final TextView promoDescriptionTv;

  @NonNull
  public final LinearLayout promoInfoBtn;

  @NonNull
  public final TextView promoInfoTv;

  @NonNull
  public final TextView promoTextTv;

  private ViewHolderProfilePromoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull MaterialButton promoApplyBtn,
      @NonNull TextView promoDescriptionTv, @NonNull LinearLayout promoInfoBtn,
      @NonNull TextView promoInfoTv, @NonNull TextView promoTextTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.promoApplyBtn = promoApplyBtn;
    this.promoDescriptionTv = promoDescriptionTv;
    this.promoInfoBtn = promoInfoBtn;
    this.promoInfoTv = promoInfoTv;
    this.promoTextTv = promoTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no parent layout params are generated for the root.
   */
  @NonNull
  public static ViewHolderProfilePromoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProfilePromoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the inflated ConstraintLayout, which bind
    // casts; a true value would return parent instead.
    View root = inflater.inflate(R.layout.view_holder_profile_promo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProfilePromoListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    // Six lookups run in field order from divider to promo_text_tv. If both promo_info_btn and
    // promo_text_tv are missing, only promo_info_btn is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.promo_apply_btn;
      MaterialButton promoApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoApplyBtn == null) {
        break missingId;
      }

      id = R.id.promo_description_tv;
      TextView promoDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (promoDescriptionTv == null) {
        break missingId;
      }

      id = R.id.promo_info_btn;
      LinearLayout promoInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoInfoBtn == null) {
        break missingId;
      }

      id = R.id.promo_info_tv;
      TextView promoInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (promoInfoTv == null) {
        break missingId;
      }

      id = R.id.promo_text_tv;
      TextView promoTextTv = ViewBindings.findChildViewById(rootView, id);
      if (promoTextTv == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root; bind on another kind of root that has
      // all six IDs throws ClassCastException.
      return new ViewHolderProfilePromoListBinding((ConstraintLayout) rootView, divider,
          promoApplyBtn, promoDescriptionTv, promoInfoBtn, promoInfoTv, promoTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
