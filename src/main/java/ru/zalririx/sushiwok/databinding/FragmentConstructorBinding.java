/*
 * Gives typed access to five views of the fragment_constructor layout under a FrameLayout root.
 * inflate builds the tree from that layout and calls bind. bind looks up addToCart,
 * constructorStepsFragment, fragmentTitle, stepTitle and stepsPager in that order and constructs
 * the binding only if all are found. On the first missing id bind throws NullPointerException
 * carrying that id's resource name, so no partly filled binding is ever returned.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import ru.zalririx.sushiwok.R;

public final class FragmentConstructorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addToCart;

  /**
   * Only the container view is held here; whatever fragment is placed inside it is managed through
   * a FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView constructorStepsFragment;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final ViewPager stepsPager;

  private FragmentConstructorBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addToCart,
      @NonNull FragmentContainerView constructorStepsFragment, @NonNull TextView fragmentTitle,
      @NonNull TextView stepTitle, @NonNull ViewPager stepsPager) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.constructorStepsFragment = constructorStepsFragment;
    this.fragmentTitle = fragmentTitle;
    this.stepTitle = stepTitle;
    this.stepsPager = stepsPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConstructorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConstructorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's FrameLayout root rather than parent;
    // with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_constructor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if stepTitle is absent, addToCart, constructorStepsFragment and fragmentTitle are
   * found first, stepsPager is never looked up, and the message names stepTitle.
   */
  @NonNull
  public static FragmentConstructorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addToCart;
      MaterialButton addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.constructorStepsFragment;
      FragmentContainerView constructorStepsFragment = ViewBindings.findChildViewById(rootView, id);
      if (constructorStepsFragment == null) {
        break missingId;
      }

      id = R.id.fragmentTitle;
      TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.stepsPager;
      ViewPager stepsPager = ViewBindings.findChildViewById(rootView, id);
      if (stepsPager == null) {
        break missingId;
      }

      return new FragmentConstructorBinding((FrameLayout) rootView, addToCart,
          constructorStepsFragment, fragmentTitle, stepTitle, stepsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
