/*
 * Gives typed access to the dialog_app_info layout: a ScrollView root with the TextView
 * dialog_message below it. inflate creates the tree and passes it to bind. bind resolves the
 * TextView and wraps both views, or throws when the TextView is missing.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class DialogAppInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dialogMessage;

  private DialogAppInfoBinding(@NonNull ScrollView rootView, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the ScrollView. When attachToParent is true, the
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppInfoBinding bind(@NonNull View rootView) {
    int id = R.id.dialog_message;
    TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
    // If the TextView is absent, the exception carries its resource name from getResourceName, so
    // the error points at the layout's missing ID.
    if (dialogMessage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The ScrollView cast follows the lookup. A root of another type that still contains the
    // TextView throws ClassCastException here.
    return new DialogAppInfoBinding((ScrollView) rootView, dialogMessage);
  }
}
