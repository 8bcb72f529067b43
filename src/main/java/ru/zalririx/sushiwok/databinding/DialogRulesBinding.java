/*
 * Binds the dialog_rules layout, a ScrollView root around a TextView with the dialog_message ID.
 * The inflate overloads produce the tree and call bind. bind returns a binding that holds both
 * views, or throws a NullPointerException naming dialog_message when that child is absent.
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

public final class DialogRulesBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns the scrolling container itself rather than a generic
   * View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dialogMessage;

  private DialogRulesBinding(@NonNull ScrollView rootView, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // rootView must be a ScrollView, or this cast throws ClassCastException even though the
      // lookup above succeeded.
      return new DialogRulesBinding((ScrollView) rootView, dialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
