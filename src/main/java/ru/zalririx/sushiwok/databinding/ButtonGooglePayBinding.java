/*
 * Wraps the button_google_pay layout, whose FrameLayout root is also the googlePayBtn view. No
 * child lookup takes place. bind checks the view for null and casts it, and inflate feeds freshly
 * inflated views into bind.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zalririx.sushiwok.R;

public final class ButtonGooglePayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself; bind stores the same FrameLayout in both fields.
   */
  @NonNull
  public final FrameLayout googlePayBtn;

  private ButtonGooglePayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout googlePayBtn) {
    this.rootView = rootView;
    this.googlePayBtn = googlePayBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonGooglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, while attach is handled below so bind gets the
    // layout root.
    View root = inflater.inflate(R.layout.button_google_pay, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonGooglePayBinding bind(@NonNull View rootView) {
    // Only null is rejected here, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException.
    FrameLayout googlePayBtn = (FrameLayout) rootView;

    return new ButtonGooglePayBinding((FrameLayout) rootView, googlePayBtn);
  }
}
