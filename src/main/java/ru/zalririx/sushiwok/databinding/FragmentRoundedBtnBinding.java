/*
 * Inflates a layout whose root view is itself the MaterialButton, and exposes that button under
 * two names. No child is looked up: bind only checks for null and casts the root. So there is no
 * missing-id path here, unlike in the other holders.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.zalririx.sushiwok.R;

public final class FragmentRoundedBtnBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton mainButton;

  private FragmentRoundedBtnBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton mainButton) {
    this.rootView = rootView;
    this.mainButton = mainButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoundedBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundedBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rounded_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoundedBtnBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is just "rootView". No
    // resource name is involved, because no child id is ever looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainButton and rootView are the same object, so changes made through either one affect the
    // single button. A root of any other type throws ClassCastException here.
    MaterialButton mainButton = (MaterialButton) rootView;

    return new FragmentRoundedBtnBinding((MaterialButton) rootView, mainButton);
  }
}
