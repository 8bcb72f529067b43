/*
 * Binds the dialog_general layout, a ConstraintLayout holding a message, a title, a divider and a
 * ScrollView, into one object with a field for each view. Both inflate overloads inflate the
 * layout and end in bind. bind checks the four IDs in turn and throws a NullPointerException
 * naming the first one that is absent.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class DialogGeneralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ScrollView scrollView;

  private DialogGeneralBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull View divider, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeneralBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is dialog_message, dialog_title, divider, scroll_view. If the layout held
    // only dialog_message and scroll_view, the break would fire at dialog_title and that name
    // would be reported, while scroll_view would never be searched.
    missingId: {
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Declared as plain View, so any view class carrying the divider ID passes; only the
      // TextView and ScrollView lookups constrain the type.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all the lookups have succeeded.
      return new DialogGeneralBinding((ConstraintLayout) rootView, dialogMessage, dialogTitle,
          divider, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
