/*
 * Inflates the products layout and keeps its ViewPager2 pager and its TabLayout, plus the root
 * again under its own field name. Both inflate overloads pass through bind. bind takes the root as
 * the container field, then looks up the pager and the tabs. A missing child ends in a
 * NullPointerException naming that id.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.zalririx.sushiwok.R;

public final class FragmentProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentProductParentLL;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  private FragmentProductsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentProductParentLL, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.fragmentProductParentLL = fragmentProductParentLL;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the layout's root as the return value while
    // using parent's layout params. When attaching is requested, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused here because ViewBindings.findChildViewById searches only below
      // rootView and never matches the root itself. The cast happens before any lookup, so a root
      // of another type throws ClassCastException before the pager is searched for.
      LinearLayout fragmentProductParentLL = (LinearLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentProductsBinding((LinearLayout) rootView, fragmentProductParentLL, pager,
          tabs);
    }
    // id still holds the lookup that failed, for example R.id.tabs when the pager was found but
    // the tabs were not. getResourceName turns it into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
