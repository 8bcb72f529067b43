/*
 * Wraps the dialog_availability_time layout so callers reach its views through typed fields
 * instead of repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each required child by ID and builds the instance, or throws a
 * NullPointerException naming the first ID it could not find. The root LinearLayout is also
 * exposed as availabilityTimeDialog, so that field and getRoot return the same view.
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

public final class DialogAvailabilityTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout availabilityTimeDialog;

  @NonNull
  public final TextView dialogMessage;

  private DialogAvailabilityTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout availabilityTimeDialog, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.availabilityTimeDialog = availabilityTimeDialog;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvailabilityTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvailabilityTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent;
    // parent then only supplies layout params, and attaching happens once, below.
    View root = inflater.inflate(R.layout.dialog_availability_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvailabilityTimeBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that finds nothing breaks out of this block; id still holds that lookup's ID, which
    // the exception message then names.
    missingId: {
      LinearLayout availabilityTimeDialog = (LinearLayout) rootView;

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      return new DialogAvailabilityTimeBinding((LinearLayout) rootView, availabilityTimeDialog,
          dialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
