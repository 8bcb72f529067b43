/*
 * Binds the fragment_support_chat layout, whose ConstraintLayout root holds a single ChatView.
 * inflate builds the tree without attaching it, adds it to parent only on request, then hands the
 * root to bind. bind stops with an exception if the ChatView is absent.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;
import ru.webim.chatview.ui.ChatView;

public final class FragmentSupportChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatView chatView;

  private FragmentSupportChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatView chatView) {
    this.rootView = rootView;
    this.chatView = chatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. parent.addView below needs a non-null parent when
    // attachToParent is true; otherwise it throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_support_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportChatBinding bind(@NonNull View rootView) {
    int id;
    // A lookup miss breaks out of this labeled block to the throw below and skips construction.
    // The cast to ConstraintLayout throws ClassCastException if the root is another type.
    missingId: {
      id = R.id.chatView;
      ChatView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      return new FragmentSupportChatBinding((ConstraintLayout) rootView, chatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form ru.zalririx.sushiwok:id/chatView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
