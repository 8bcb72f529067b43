/*
 * Inflates the office layout and keeps typed references to its pager and its adaptive tab strip.
 * Both inflate overloads end in bind, which looks up each required child in turn. The holder is
 * built only once both are found; otherwise bind throws a NullPointerException that names the
 * first absent id. getRoot returns the LinearLayout that the caller attaches or uses as the
 * screen's view.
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

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.AdaptiveTabLayout;

public final class FragmentOfficeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 officePager;

  @NonNull
  public final AdaptiveTabLayout officeTabs;

  private FragmentOfficeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 officePager,
      @NonNull AdaptiveTabLayout officeTabs) {
    this.rootView = rootView;
    this.officePager = officePager;
    this.officeTabs = officeTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the call
    // returns the layout's own root rather than parent. Attaching is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfficeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the throw below, and success returns from
    // inside it. So the code after the block runs only on failure, and id then holds the id that
    // was not found.
    missingId: {
      id = R.id.office_pager;
      ViewPager2 officePager = ViewBindings.findChildViewById(rootView, id);
      if (officePager == null) {
        break missingId;
      }

      id = R.id.office_tabs;
      AdaptiveTabLayout officeTabs = ViewBindings.findChildViewById(rootView, id);
      if (officeTabs == null) {
        break missingId;
      }

      return new FragmentOfficeBinding((LinearLayout) rootView, officePager, officeTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
