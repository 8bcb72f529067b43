/*
 * Binds the list_item_banner_slide layout, a ConstraintLayout holding one ShapeableImageView for
 * the slide picture. inflate creates the slide and hands it to bind. bind throws
 * NullPointerException when the image view is absent.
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

import com.google.android.material.imageview.ShapeableImageView;

import ru.zalririx.sushiwok.R;

public final class ListItemBannerSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView slideImageView;

  private ListItemBannerSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView slideImageView) {
    this.rootView = rootView;
    this.slideImageView = slideImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBannerSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes produce no layout params, and the slide is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBannerSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_banner_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBannerSlideBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always reports slide_image_view. The cast below
    // throws ClassCastException if the root is not a ConstraintLayout.
    missingId: {
      id = R.id.slide_image_view;
      ShapeableImageView slideImageView = ViewBindings.findChildViewById(rootView, id);
      if (slideImageView == null) {
        break missingId;
      }

      return new ListItemBannerSlideBinding((ConstraintLayout) rootView, slideImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
