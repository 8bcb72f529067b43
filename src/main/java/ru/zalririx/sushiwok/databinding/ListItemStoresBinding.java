/*
 * Turns the list_item_stores layout into a holder for its views. inflate builds the view tree and
 * passes its root to bind. bind finds the address, phone and schedule-label text views by id and
 * stores them, with the root LinearLayout, in final fields. Callers then use those fields instead
 * of looking the views up again on each use.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class ListItemStoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView scheduleLabel;

  private ListItemStoresBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView phone, @NonNull TextView scheduleLabel) {
    this.rootView = rootView;
    this.address = address;
    this.phone = phone;
    this.scheduleLabel = scheduleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent only supplies layout params and the call returns
    // the item's own root rather than the parent. The item is added by hand below when
    // attachToParent is true, so bind always gets the item root.
    View root = inflater.inflate(R.layout.list_item_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStoresBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Each lookup sets id before searching and leaves this labelled block on the first null. The
    // code after the block then knows exactly which view was absent. Later views are not checked
    // once one is missing.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.schedule_label;
      TextView scheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. If the layout's root is another type, this line throws
      // ClassCastException instead of the missing-view error.
      return new ListItemStoresBinding((LinearLayout) rootView, address, phone, scheduleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
