/*
 * Binds the fragment_user_notifications layout, whose FrameLayout root holds an empty-page text
 * and a RecyclerView for notifications. bind checks both children by id. It then exposes the root
 * twice, through getRoot and through rootFrameLayout, which refer to the same object. inflate
 * builds the tree and delegates to bind.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class FragmentUserNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyPageText;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final FrameLayout rootFrameLayout;

  private FragmentUserNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyPageText, @NonNull RecyclerView notificationsRecyclerView,
      @NonNull FrameLayout rootFrameLayout) {
    this.rootView = rootView;
    this.emptyPageText = emptyPageText;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.rootFrameLayout = rootFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // The empty text is checked before the list, so if both are absent the message names
    // empty_page_text.
    missingId: {
      id = R.id.empty_page_text;
      TextView emptyPageText = ViewBindings.findChildViewById(rootView, id);
      if (emptyPageText == null) {
        break missingId;
      }

      id = R.id.notificationsRecyclerView;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      // The root is used as rootFrameLayout directly instead of being searched for. So this field
      // can never be reported missing, and a root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout rootFrameLayout = (FrameLayout) rootView;

      return new FragmentUserNotificationsBinding((FrameLayout) rootView, emptyPageText,
          notificationsRecyclerView, rootFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
