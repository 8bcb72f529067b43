/*
 * Binds the waiting_hud_layout layout into a typed field: a LinearLayout root wrapping a single
 * BubbleHud view. The inflate overloads build the tree and pass its root to bind. bind returns an
 * instance only if the BubbleHud is found under the root.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.hud.BubbleHud;

public final class WaitingHudLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one required child; bind fails without it, so a returned binding always has it set.
   */
  @NonNull
  public final BubbleHud waitingHud;

  private WaitingHudLayoutBinding(@NonNull LinearLayout rootView, @NonNull BubbleHud waitingHud) {
    this.rootView = rootView;
    this.waitingHud = waitingHud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingHudLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingHudLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waiting_hud_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingHudLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.waiting_hud;
      // The generic lookup is assigned to BubbleHud by type inference, so a view of another class
      // under this ID throws ClassCastException at this assignment.
      BubbleHud waitingHud = ViewBindings.findChildViewById(rootView, id);
      if (waitingHud == null) {
        break missingId;
      }

      return new WaitingHudLayoutBinding((LinearLayout) rootView, waitingHud);
    }
    // With a single lookup, reaching here always means waiting_hud was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
