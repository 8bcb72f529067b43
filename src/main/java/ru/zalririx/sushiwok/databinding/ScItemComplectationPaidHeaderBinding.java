/*
 * Binds the sc_item_complectation_paid_header layout, a ConstraintLayout with one image button.
 * inflate creates the header and calls bind. bind finds clear_paid_btn and stores it, with the
 * root, in the holder, or throws NullPointerException naming that id when it cannot be found.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class ScItemComplectationPaidHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearPaidBtn;

  private ScItemComplectationPaidHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton clearPaidBtn) {
    this.rootView = rootView;
    this.clearPaidBtn = clearPaidBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemComplectationPaidHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemComplectationPaidHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call does not attach, so the header root is returned. The manual addView below handles
    // attachToParent.
    View root = inflater.inflate(R.layout.sc_item_complectation_paid_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemComplectationPaidHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // A single lookup feeds the labelled block, so a failure here always reports clear_paid_btn.
    missingId: {
      id = R.id.clear_paid_btn;
      ImageButton clearPaidBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearPaidBtn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different root type raises ClassCastException
      // rather than the missing-view error.
      return new ScItemComplectationPaidHeaderBinding((ConstraintLayout) rootView, clearPaidBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
