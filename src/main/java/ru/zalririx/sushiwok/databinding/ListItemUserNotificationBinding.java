/*
 * Holds the views of a list_item_user_notification row: title, body and date text, an image, a
 * link button, and the row container. bind looks the children up one by one and stops at the first
 * missing id, which it then reports by name. inflate wraps bind and only adds the row to a parent
 * when asked. conteiner is not searched for; it is the root itself, so it and getRoot refer to the
 * same view.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class ListItemUserNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final ConstraintLayout conteiner;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton linkButton;

  @NonNull
  public final TextView titleView;

  private ListItemUserNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyView, @NonNull ConstraintLayout conteiner, @NonNull TextView dateView,
      @NonNull ImageView imageView, @NonNull ImageButton linkButton,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.conteiner = conteiner;
    this.dateView = dateView;
    this.imageView = imageView;
    this.linkButton = linkButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUserNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the row's own root comes back even when a parent is given
    // for layout params.
    View root = inflater.inflate(R.layout.list_item_user_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // id always holds the id of the lookup in progress. Whichever lookup fails, the error branch
    // below reads the right name.
    missingId: {
      id = R.id.bodyView;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      // The container is the root view, so no lookup or null check is needed. id is left
      // unchanged, and it is reassigned before the next search anyway.
      ConstraintLayout conteiner = (ConstraintLayout) rootView;

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linkButton;
      ImageButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root goes in twice: once as the private root returned by getRoot and once as the
      // public conteiner field.
      return new ListItemUserNotificationBinding((ConstraintLayout) rootView, bodyView, conteiner,
          dateView, imageView, linkButton, titleView);
    }
    // The failing lookup's id is resolved to its resource name, and the method throws
    // NullPointerException with it. For example, a missing dateView produces a message ending in
    // id/dateView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
