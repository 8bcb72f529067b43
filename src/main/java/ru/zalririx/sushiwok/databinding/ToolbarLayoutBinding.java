/*
 * Binds toolbar_layout, whose views are inflated straight into a caller-supplied parent, into ten
 * typed fields. These are a debug button, notification and cart frames with their count texts and
 * count frames, a home image, a title text and a title logo. inflate adds the layout's views to
 * parent and then binds parent itself, so getRoot returns the container passed in rather than a
 * view from the layout. bind resolves every child by ID in a fixed order and throws
 * NullPointerException naming the first one it cannot find.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller bound, not a view inflated
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton debugButton;

  @NonNull
  public final FrameLayout notifications;

  @NonNull
  public final TextView notificationsCount;

  @NonNull
  public final FrameLayout notificationsCountFrame;

  @NonNull
  public final FrameLayout shoppingCart;

  @NonNull
  public final TextView shoppingCartCount;

  @NonNull
  public final FrameLayout shoppingCartCountFrame;

  @NonNull
  public final ImageView toolbarHome;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarTitleLogo;

  private ToolbarLayoutBinding(@NonNull View rootView, @NonNull ImageButton debugButton,
      @NonNull FrameLayout notifications, @NonNull TextView notificationsCount,
      @NonNull FrameLayout notificationsCountFrame, @NonNull FrameLayout shoppingCart,
      @NonNull TextView shoppingCartCount, @NonNull FrameLayout shoppingCartCountFrame,
      @NonNull ImageView toolbarHome, @NonNull TextView toolbarTitle,
      @NonNull LinearLayout toolbarTitleLogo) {
    this.rootView = rootView;
    this.debugButton = debugButton;
    this.notifications = notifications;
    this.notificationsCount = notificationsCount;
    this.notificationsCountFrame = notificationsCountFrame;
    this.shoppingCart = shoppingCart;
    this.shoppingCartCount = shoppingCartCount;
    this.shoppingCartCountFrame = shoppingCartCountFrame;
    this.toolbarHome = toolbarHome;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleLogo = toolbarTitleLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, because the views are always placed into a caller-given container.
   */
  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails with the argument name before the inflater runs, even though parent
    // is declared non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because bind works from parent.
    inflater.inflate(R.layout.toolbar_layout, parent);
    // Lookups then search everything under parent, including views it already held before this
    // call.
    return bind(parent);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.debug_button;
      ImageButton debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.notifications;
      FrameLayout notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.notificationsCount;
      TextView notificationsCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCount == null) {
        break missingId;
      }

      id = R.id.notificationsCountFrame;
      FrameLayout notificationsCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (notificationsCountFrame == null) {
        break missingId;
      }

      id = R.id.shoppingCart;
      FrameLayout shoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCart == null) {
        break missingId;
      }

      id = R.id.shoppingCartCount;
      TextView shoppingCartCount = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartCount == null) {
        break missingId;
      }

      id = R.id.shoppingCartCountFrame;
      FrameLayout shoppingCartCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartCountFrame == null) {
        break missingId;
      }

      id = R.id.toolbarHome;
      ImageView toolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHome == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitleLogo;
      LinearLayout toolbarTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleLogo == null) {
        break missingId;
      }

      // Unlike the other bindings there is no cast here, so bind accepts any View whose
      // descendants include all ten IDs.
      return new ToolbarLayoutBinding(rootView, debugButton, notifications, notificationsCount,
          notificationsCountFrame, shoppingCart, shoppingCartCount, shoppingCartCountFrame,
          toolbarHome, toolbarTitle, toolbarTitleLogo);
    }
    // Example: if every view but toolbarTitleLogo is found, id still equals R.id.toolbarTitleLogo
    // here and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
