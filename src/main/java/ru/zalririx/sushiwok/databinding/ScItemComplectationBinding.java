/*
 * Binds one row of the sc_item_complectation layout: title and price text, a Material button, a
 * barrier, and an included add/remove button block. The included block gets a holder of its own
 * through AddRemoveBtnsContainerBinding.bind, so callers reach its views through
 * addRemoveContainer. bind checks the children in field order and throws on the first absent id.
 * complectationView is the row root itself, not a separate child.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.zalririx.sushiwok.R;

public final class ScItemComplectationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddRemoveBtnsContainerBinding addRemoveContainer;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout complectationView;

  @NonNull
  public final MaterialButton notNecessaryTv;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private ScItemComplectationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddRemoveBtnsContainerBinding addRemoveContainer, @NonNull Barrier barrier,
      @NonNull ConstraintLayout complectationView, @NonNull MaterialButton notNecessaryTv,
      @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.addRemoveContainer = addRemoveContainer;
    this.barrier = barrier;
    this.complectationView = complectationView;
    this.notNecessaryTv = notNecessaryTv;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemComplectationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemComplectationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the row root comes back. When attachToParent is true, the row
    // is added to the parent by hand afterwards.
    View root = inflater.inflate(R.layout.sc_item_complectation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemComplectationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.add_remove_container;
      // The included block is found as a plain View. Here only its presence is checked, and its
      // inner views are resolved by the nested bind call below.
      View addRemoveContainer = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveContainer == null) {
        break missingId;
      }
      // The nested holder is built before the remaining lookups. Anything that nested bind throws
      // leaves this method before the barrier lookup runs.
      AddRemoveBtnsContainerBinding binding_addRemoveContainer = AddRemoveBtnsContainerBinding.bind(addRemoveContainer);

      id = R.id.barrier;
      // The Barrier is held like any other child, so it must exist in the layout or binding fails
      // with its id in the message.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // complectationView is the root itself, so it needs no lookup and id is not changed here.
      ConstraintLayout complectationView = (ConstraintLayout) rootView;

      id = R.id.not_necessary_tv;
      MaterialButton notNecessaryTv = ViewBindings.findChildViewById(rootView, id);
      if (notNecessaryTv == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is stored both as the private root and as complectationView. The nested holder is
      // stored in place of the raw included view.
      return new ScItemComplectationBinding((ConstraintLayout) rootView,
          binding_addRemoveContainer, barrier, complectationView, notNecessaryTv, price, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
