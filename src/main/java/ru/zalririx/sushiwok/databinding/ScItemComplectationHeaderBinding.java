/*
 * Binds the sc_item_complectation_header layout: title and description text, a divider, an info
 * button, and a nested title container. inflate creates the header and passes its root to bind.
 * bind resolves the five children by id, in field order, and stops at the first absent one,
 * reporting its resource name in a NullPointerException. A returned holder therefore always has
 * all five views.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class ScItemComplectationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton infoBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  private ScItemComplectationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull View divider, @NonNull ImageButton infoBtn,
      @NonNull TextView title, @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.infoBtn = infoBtn;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScItemComplectationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScItemComplectationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The header root is returned because the call does not attach. Attaching to the parent, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.sc_item_complectation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScItemComplectationHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // id is assigned just before each search, so the error code after the block always names the
    // view whose lookup returned null.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as plain View, so any view class with this id is accepted without a cast
      // failure.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info_btn;
      ImageButton infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.title;
      // The title id is resolved inside this header's view tree only, so the same id in another
      // layout has no effect here.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      // Unlike the root, titleContainer is a child ConstraintLayout that must be found by id. Its
      // absence fails the whole bind.
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ScItemComplectationHeaderBinding((ConstraintLayout) rootView, description, divider,
          infoBtn, title, titleContainer);
    }
    // The failing id is turned into a readable resource name and appended to the message before
    // the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
