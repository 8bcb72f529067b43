/*
 * Gives typed access to three views of the fragment_categories layout, whose root must be a
 * NestedScrollView. inflate builds the tree and passes its root to bind, which finds
 * bannerSlidesRv, categoriesList and indicatorView by id and stores them with the root. A missing
 * id makes bind throw NullPointerException naming it; a root of another type makes the final cast
 * throw ClassCastException.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.BouncyRecyclerView;
import ru.zalririx.sushiwok.ui.views.indicatorview.PageIndicatorView;

public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView bannerSlidesRv;

  /**
   * Declared as BouncyRecyclerView, so the assignment in bind fails with ClassCastException if the
   * layout puts a different view class under categories_list.
   */
  @NonNull
  public final BouncyRecyclerView categoriesList;

  @NonNull
  public final PageIndicatorView indicatorView;

  private FragmentCategoriesBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView bannerSlidesRv, @NonNull BouncyRecyclerView categoriesList,
      @NonNull PageIndicatorView indicatorView) {
    this.rootView = rootView;
    this.bannerSlidesRv = bannerSlidesRv;
    this.categoriesList = categoriesList;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not parent; addView below
    // attaches it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so with both banner_slides_rv and indicator_view absent the
   * message names banner_slides_rv, the first one that failed.
   */
  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.banner_slides_rv;
      RecyclerView bannerSlidesRv = ViewBindings.findChildViewById(rootView, id);
      if (bannerSlidesRv == null) {
        break missingId;
      }

      id = R.id.categories_list;
      BouncyRecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      PageIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      return new FragmentCategoriesBinding((NestedScrollView) rootView, bannerSlidesRv,
          categoriesList, indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
