/*
 * Binds the fragment_checkboxes layout, whose root view is itself the RecyclerView: there is no id
 * lookup, and bind casts the root and stores it twice, once as the root and once as
 * componentsList.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.zalririx.sushiwok.R;

public final class FragmentCheckboxesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the very same object as rootView, so changes made through either reference show on
   * the other.
   */
  @NonNull
  public final RecyclerView componentsList;

  private FragmentCheckboxesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView componentsList) {
    this.rootView = rootView;
    this.componentsList = componentsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckboxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckboxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkboxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckboxesBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with message rootView; a root that is not a
    // RecyclerView instead fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView componentsList = (RecyclerView) rootView;

    return new FragmentCheckboxesBinding((RecyclerView) rootView, componentsList);
  }
}
