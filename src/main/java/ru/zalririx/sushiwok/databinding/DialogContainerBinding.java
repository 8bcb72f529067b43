/*
 * Wraps the dialog_container layout, whose root ConstraintLayout is its only bound view; it is
 * exposed both by getRoot and as dialogCommon. The inflate overloads build the view and pass it to
 * bind. bind looks up no children, so it cannot fail on a missing ID, only on a null root or a
 * root that is not a ConstraintLayout.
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

public final class DialogContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogCommon;

  private DialogContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogCommon) {
    this.rootView = rootView;
    this.dialogCommon = dialogCommon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_container, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout dialogCommon = (ConstraintLayout) rootView;

    return new DialogContainerBinding((ConstraintLayout) rootView, dialogCommon);
  }
}
