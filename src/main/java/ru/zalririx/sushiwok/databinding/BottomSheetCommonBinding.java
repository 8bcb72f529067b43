/*
 * Gives typed access to the views of the bottom_sheet_common layout: the LinearLayout root and its
 * ConstraintLayout child bottom_sheet_container. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up the child and builds the holder, or throws if the child is
 * absent. getRoot returns the same root that bind received.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class BottomSheetCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final LinearLayout bottomSheetCommon;

  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  private BottomSheetCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetCommon, @NonNull ConstraintLayout bottomSheetContainer) {
    this.rootView = rootView;
    this.bottomSheetCommon = bottomSheetCommon;
    this.bottomSheetContainer = bottomSheetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // params. The attach is done just below, which keeps root as the inflated layout rather than
    // the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_common, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCommonBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout. Any other type throws ClassCastException here, before the
    // child lookup runs.
    LinearLayout bottomSheetCommon = (LinearLayout) rootView;

    int id = R.id.bottom_sheet_container;
    ConstraintLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
    // A missing container throws NullPointerException carrying the ID's resource name. A layout
    // that drops this child therefore fails at bind time and not on first use.
    if (bottomSheetContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new BottomSheetCommonBinding((LinearLayout) rootView, bottomSheetCommon,
        bottomSheetContainer);
  }
}
