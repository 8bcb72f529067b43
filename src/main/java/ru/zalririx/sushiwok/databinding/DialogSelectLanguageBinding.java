/*
 * Wraps the dialog_select_language layout in typed references to its title, message and radio
 * group. Either inflate overload builds the view tree and hands it to bind, which finds each
 * required child by id and throws on the first absent one. A binding object therefore exists only
 * when every field could be filled.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class DialogSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Private, so bind is the only caller, and bind passes only views it has already null-checked;
   * that is what keeps every field non-null.
   */
  private DialogSelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it. Attaching is always left
    // to the next step, so inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_select_language, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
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

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new DialogSelectLanguageBinding((ConstraintLayout) rootView, dialogMessage,
          dialogTitle, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
