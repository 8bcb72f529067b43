/*
 * Holds typed references to the stop-list dialog's title, subtitle, message and product
 * RecyclerView. An inflate overload builds the tree from dialog_stop_list, optionally adds it to a
 * parent, and passes it to bind. bind looks up the four children by id and either returns a
 * complete binding or throws, naming the first id it cannot find.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class DialogStopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogSubTitle1;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RecyclerView stoppedProductsList;

  private DialogStopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogMessage, @NonNull TextView dialogSubTitle1,
      @NonNull TextView dialogTitle, @NonNull RecyclerView stoppedProductsList) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogSubTitle1 = dialogSubTitle1;
    this.dialogTitle = dialogTitle;
    this.stoppedProductsList = stoppedProductsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached, with no parent-derived
    // layout params, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in constructor parameter order. If dialogTitle and stoppedProductsList are both
    // absent, dialogTitle is checked first, so the break leaves id at R.id.dialogTitle and only
    // that id is reported.
    missingId: {
      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogSubTitle1;
      TextView dialogSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubTitle1 == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.stoppedProductsList;
      // The result is assigned through a type parameter. If the layout puts a different view class
      // under this id, the assignment throws ClassCastException instead of breaking out.
      RecyclerView stoppedProductsList = ViewBindings.findChildViewById(rootView, id);
      if (stoppedProductsList == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogStopListBinding((ConstraintLayout) rootView, dialogMessage, dialogSubTitle1,
          dialogTitle, stoppedProductsList);
    }
    // getResourceName gives the full form, e.g. "ru.zalririx.sushiwok:id/dialogTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
