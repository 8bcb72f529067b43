/*
 * Binds the sc_item_complectation_free_footer layout, a ConstraintLayout holding one Material
 * button. inflate builds the footer and calls bind. bind finds need_more_btn and wraps it with the
 * root, or throws NullPointerException naming that id when it is absent.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.zalririx.sushiwok.R;

public final class ScItemComplectationFreeFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton needMoreBtn;

  private ScItemComplectationFreeFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton needMoreBtn) {
    this.rootView = rootView;
    this.needMoreBtn = needMoreBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemComplectationFreeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemComplectationFreeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the footer itself. The optional addView below attaches
    // it, so bind always receives the footer root.
    View root = inflater.inflate(R.layout.sc_item_complectation_free_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemComplectationFreeFooterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // The labelled block lets the single null check jump to the shared error code below, with id
    // already set to need_more_btn.
    missingId: {
      id = R.id.need_more_btn;
      MaterialButton needMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (needMoreBtn == null) {
        break missingId;
      }

      // The cast assumes the footer's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ScItemComplectationFreeFooterBinding((ConstraintLayout) rootView, needMoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
