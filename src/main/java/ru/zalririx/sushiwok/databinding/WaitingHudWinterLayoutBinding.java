/*
 * Binds the waiting_hud_winter_layout layout into a typed field: a ConstraintLayout root with one
 * FrameLayout child. The inflate overloads build the tree and pass its root to bind. bind finds
 * the FrameLayout by ID and throws NullPointerException naming the ID when it is absent.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class WaitingHudWinterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutForAnimation;

  private WaitingHudWinterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutForAnimation) {
    this.rootView = rootView;
    this.layoutForAnimation = layoutForAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingHudWinterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the layout's root, not parent, comes back for bind. parent is
   * added to only when attachToParent is true.
   */
  @NonNull
  public static WaitingHudWinterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waiting_hud_winter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingHudWinterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      // The single required lookup; if it fails, id already holds R.id.layout_for_animation for
      // the exception message.
      id = R.id.layout_for_animation;
      FrameLayout layoutForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutForAnimation == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding the root of another
      // layout throws ClassCastException.
      return new WaitingHudWinterLayoutBinding((ConstraintLayout) rootView, layoutForAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
