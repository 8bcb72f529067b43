/*
 * Gives typed access to the card_online_dialog layout: a LinearLayout root holding the TextView
 * dialog_message. inflate builds the tree and passes it to bind, which finds the TextView and
 * wraps both views. If the TextView is missing, bind throws an exception naming its ID.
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

public final class CardOnlineDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  private CardOnlineDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOnlineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardOnlineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own view. attachToParent is applied by
    // the addView below.
    View root = inflater.inflate(R.layout.card_online_dialog, parent, false);
    // This branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardOnlineDialogBinding bind(@NonNull View rootView) {
    int id = R.id.dialog_message;
    TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
    // The error message uses getResourceName(id), so it carries the resource name of the missing
    // ID.
    if (dialogMessage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The LinearLayout cast comes after the lookup. A root of the wrong type that still contains
    // the TextView throws ClassCastException here, while a missing TextView is reported first as
    // NullPointerException.
    return new CardOnlineDialogBinding((LinearLayout) rootView, dialogMessage);
  }
}
