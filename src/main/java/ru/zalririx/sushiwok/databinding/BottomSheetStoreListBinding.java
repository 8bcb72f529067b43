/*
 * Gives typed access to the bottom_sheet_store_list layout: its LinearLayout root and the TextView
 * map_store_list_empty_tv inside it. inflate creates the tree from the layout resource and
 * delegates to bind. bind resolves the TextView and wraps both views, or throws if the TextView
 * cannot be found.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class BottomSheetStoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, exposed under the layout's own name.
   */
  @NonNull
  public final LinearLayout bottomSheetStoreList;

  @NonNull
  public final TextView mapStoreListEmptyTv;

  private BottomSheetStoreListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetStoreList, @NonNull TextView mapStoreListEmptyTv) {
    this.rootView = rootView;
    this.bottomSheetStoreList = bottomSheetStoreList;
    this.mapStoreListEmptyTv = mapStoreListEmptyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false, so the parent only provides layout params. Attaching happens
    // separately so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_store_list, parent, false);
    // A true attachToParent with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStoreListBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before the TextView is
    // looked up.
    LinearLayout bottomSheetStoreList = (LinearLayout) rootView;

    int id = R.id.map_store_list_empty_tv;
    TextView mapStoreListEmptyTv = ViewBindings.findChildViewById(rootView, id);
    // If the TextView is absent, the exception names its ID via getResourceName, so a broken
    // layout is reported at bind time.
    if (mapStoreListEmptyTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new BottomSheetStoreListBinding((LinearLayout) rootView, bottomSheetStoreList,
        mapStoreListEmptyTv);
  }
}
