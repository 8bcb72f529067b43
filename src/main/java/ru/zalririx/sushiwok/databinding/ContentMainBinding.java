/*
 * Gives typed access to the content_main layout. Its root is a CoordinatorLayout holding a
 * background container, two logo images, a fragment host and a UIToolbar. inflate builds the tree
 * and passes it to bind. bind looks up the children in order, exits the labelled block at the
 * first missing ID, and throws an exception naming it. Otherwise it wraps every view in one
 * holder, and getRoot returns the coordinator root.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.UIToolbar;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundImage;

  /**
   * This is the same view as rootView, held under the layout's name.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView logoText;

  /**
   * FragmentContainerView is the AndroidX view for hosting fragments, which code elsewhere can
   * place in this container.
   */
  @NonNull
  public final FragmentContainerView mainFragmentContainer;

  /**
   * The toolbar view must be of the custom UIToolbar class.
   */
  @NonNull
  public final UIToolbar toolbarMain;

  private ContentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout backgroundImage, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView logoImage, @NonNull ImageView logoText,
      @NonNull FragmentContainerView mainFragmentContainer, @NonNull UIToolbar toolbarMain) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.coordinatorLayout = coordinatorLayout;
    this.logoImage = logoImage;
    this.logoText = logoText;
    this.mainFragmentContainer = mainFragmentContainer;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only supplies layout params and root is the coordinator
    // itself.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // The manual attach needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Declared before the block so its value outlives a break and names the first missing ID in
    // the message.
    int id;
    missingId: {
      id = R.id.background_image;
      ConstraintLayout backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The cast comes after background_image is found. A root that is not a CoordinatorLayout
      // throws ClassCastException here, before the logo lookups.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.logo_text;
      ImageView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbarMain;
      UIToolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new ContentMainBinding((CoordinatorLayout) rootView, backgroundImage, coordinatorLayout,
          logoImage, logoText, mainFragmentContainer, toolbarMain);
    }
    // Example: with background_image and both logos present but main_fragment_container absent, id
    // holds R.id.main_fragment_container. The message then names that resource, and toolbarMain is
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
