/*
 * Gives typed access to the dialog_delivery_conditions layout: a ConstraintLayout root with ten
 * TextViews and one FragmentContainerView. The ten TextViews are the address, a dialog title, and
 * title and value views for cost, minimum order, payment and time. Callers get an instance from
 * either inflate overload, or from bind on a view already inflated from this layout; every path
 * ends in bind. bind resolves the eleven children in the order they are declared and builds the
 * binding only after every one is found.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class DialogDeliveryConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView costTitleTv;

  @NonNull
  public final TextView costValueTv;

  /**
   * The binding places no fragment in this container; it only keeps the reference to the view.
   */
  @NonNull
  public final FragmentContainerView deliveryConditionsNotificationContainer;

  @NonNull
  public final TextView deliveryDialogTitle;

  @NonNull
  public final TextView minOrderTitleTv;

  @NonNull
  public final TextView minOrderValueTv;

  @NonNull
  public final TextView paymentTitleTv;

  @NonNull
  public final TextView paymentValueTv;

  @NonNull
  public final TextView timeTitleTv;

  @NonNull
  public final TextView timeValueTv;

  /**
   * Only bind calls this private constructor, so every child field receives a view that has
   * already passed its null check.
   */
  private DialogDeliveryConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTv, @NonNull TextView costTitleTv, @NonNull TextView costValueTv,
      @NonNull FragmentContainerView deliveryConditionsNotificationContainer,
      @NonNull TextView deliveryDialogTitle, @NonNull TextView minOrderTitleTv,
      @NonNull TextView minOrderValueTv, @NonNull TextView paymentTitleTv,
      @NonNull TextView paymentValueTv, @NonNull TextView timeTitleTv,
      @NonNull TextView timeValueTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.costTitleTv = costTitleTv;
    this.costValueTv = costValueTv;
    this.deliveryConditionsNotificationContainer = deliveryConditionsNotificationContainer;
    this.deliveryDialogTitle = deliveryDialogTitle;
    this.minOrderTitleTv = minOrderTitleTv;
    this.minOrderValueTv = minOrderValueTv;
    this.paymentTitleTv = paymentTitleTv;
    this.paymentValueTv = paymentValueTv;
    this.timeTitleTv = timeTitleTv;
    this.timeValueTv = timeValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent is available to generate the root's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delivery_conditions, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryConditionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID whose view was not
    // found. The lookups follow field-declaration order, so the earliest missing view is the one
    // reported.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.cost_title_tv;
      TextView costTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (costTitleTv == null) {
        break missingId;
      }

      id = R.id.cost_value_tv;
      TextView costValueTv = ViewBindings.findChildViewById(rootView, id);
      if (costValueTv == null) {
        break missingId;
      }

      id = R.id.delivery_conditions_notification_container;
      // findChildViewById infers its return type from the variable, so a view with this ID but of
      // another class fails with ClassCastException at this assignment instead of yielding null.
      FragmentContainerView deliveryConditionsNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryConditionsNotificationContainer == null) {
        break missingId;
      }

      id = R.id.delivery_dialog_title;
      TextView deliveryDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDialogTitle == null) {
        break missingId;
      }

      id = R.id.min_order_title_tv;
      TextView minOrderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (minOrderTitleTv == null) {
        break missingId;
      }

      id = R.id.min_order_value_tv;
      TextView minOrderValueTv = ViewBindings.findChildViewById(rootView, id);
      if (minOrderValueTv == null) {
        break missingId;
      }

      id = R.id.payment_title_tv;
      TextView paymentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleTv == null) {
        break missingId;
      }

      id = R.id.payment_value_tv;
      TextView paymentValueTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentValueTv == null) {
        break missingId;
      }

      id = R.id.time_title_tv;
      TextView timeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleTv == null) {
        break missingId;
      }

      id = R.id.time_value_tv;
      TextView timeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (timeValueTv == null) {
        break missingId;
      }

      return new DialogDeliveryConditionsBinding((ConstraintLayout) rootView, addressTv,
          costTitleTv, costValueTv, deliveryConditionsNotificationContainer, deliveryDialogTitle,
          minOrderTitleTv, minOrderValueTv, paymentTitleTv, paymentValueTv, timeTitleTv,
          timeValueTv);
    }
    // getResourceName turns the numeric ID into its full package:id/name form, for example ending
    // in id/time_value_tv, so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
