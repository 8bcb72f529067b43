/*
 * Gives typed access to the dialog_app_general layout: a LinearLayout root with an app icon
 * ImageView and two TextViews, app_name and dialog_message. inflate builds the tree and delegates
 * to bind. bind finds the three children in order and wraps them, or throws naming the first one
 * missing.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class DialogAppGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView dialogMessage;

  private DialogAppGeneralBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the dialog's root. Any attach happens in the
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppGeneralBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still holds the ID that failed.
    int id;
    // A null lookup breaks here and lands on the throw after the block. Reaching the return means
    // app_icon, app_name and dialog_message were all found.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed. A root of another type
      // throws ClassCastException at this point.
      return new DialogAppGeneralBinding((LinearLayout) rootView, appIcon, appName, dialogMessage);
    }
    // Example: if app_icon is found but app_name is not, id equals R.id.app_name. The message
    // names it, and dialog_message is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
