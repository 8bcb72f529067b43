/*
 * Wraps the button_flip layout, exposing only its ConstraintLayout root. No child views are looked
 * up.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.zalririx.sushiwok.R;

public final class ButtonFlipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ButtonFlipBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned root is the layout's own view. The manual
    // addView below performs any attach.
    View root = inflater.inflate(R.layout.button_flip, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFlipBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message rootView. A non-null view that is not a
    // ConstraintLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ButtonFlipBinding((ConstraintLayout) rootView);
  }
}
