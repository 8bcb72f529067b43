/*
 * Gives typed access to the fragment_delivery_change_notivication layout: a FrameLayout root with
 * two LinearLayoutCompat views under it, deliveryHighNotification and deliveryLowNotification.
 * inflate builds the tree and passes its root to bind. bind finds both views by id and constructs
 * the binding only when both exist; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class FragmentDeliveryChangeNotivicationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat deliveryHighNotification;

  @NonNull
  public final LinearLayoutCompat deliveryLowNotification;

  /**
   * Private, and called only from bind after both lookups succeeded, so neither field is ever
   * null.
   */
  private FragmentDeliveryChangeNotivicationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat deliveryHighNotification,
      @NonNull LinearLayoutCompat deliveryLowNotification) {
    this.rootView = rootView;
    this.deliveryHighNotification = deliveryHighNotification;
    this.deliveryLowNotification = deliveryLowNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryChangeNotivicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, as addView is called on it; the inflater
   * gets attachToRoot false so it returns the layout root, not parent.
   */
  @NonNull
  public static FragmentDeliveryChangeNotivicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delivery_change_notivication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryChangeNotivicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // delivery_high_notification is checked first, so with both absent the exception names it; the
    // FrameLayout cast only runs once both are found.
    missingId: {
      id = R.id.delivery_high_notification;
      LinearLayoutCompat deliveryHighNotification = ViewBindings.findChildViewById(rootView, id);
      if (deliveryHighNotification == null) {
        break missingId;
      }

      id = R.id.delivery_low_notification;
      LinearLayoutCompat deliveryLowNotification = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLowNotification == null) {
        break missingId;
      }

      return new FragmentDeliveryChangeNotivicationBinding((FrameLayout) rootView,
          deliveryHighNotification, deliveryLowNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
