/*
 * Gives typed access to the fragment_constructor_steps layout, whose root must be a LinearLayout,
 * and to four views under it: the constructorSteps LinearLayout and three ImageViews. inflate
 * builds the tree and hands the root to bind. bind looks each id up in turn and either builds the
 * binding with all four views or throws NullPointerException naming the first id it could not
 * find.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class FragmentConstructorStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id under the root and kept in its own field; getRoot returns rootView, not this
   * view, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout constructorSteps;

  @NonNull
  public final ImageView nextStep;

  @NonNull
  public final ImageView previousStep;

  @NonNull
  public final ImageView resultImage;

  private FragmentConstructorStepsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout constructorSteps, @NonNull ImageView nextStep,
      @NonNull ImageView previousStep, @NonNull ImageView resultImage) {
    this.rootView = rootView;
    this.constructorSteps = constructorSteps;
    this.nextStep = nextStep;
    this.previousStep = previousStep;
    this.resultImage = resultImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConstructorStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConstructorStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_constructor_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConstructorStepsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.constructorSteps;
      LinearLayout constructorSteps = ViewBindings.findChildViewById(rootView, id);
      if (constructorSteps == null) {
        break missingId;
      }

      id = R.id.nextStep;
      ImageView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.previousStep;
      ImageView previousStep = ViewBindings.findChildViewById(rootView, id);
      if (previousStep == null) {
        break missingId;
      }

      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      return new FragmentConstructorStepsBinding((LinearLayout) rootView, constructorSteps,
          nextStep, previousStep, resultImage);
    }
    // Converts the failing id into its resource name, for example one ending in id/previousStep
    // when that ImageView is absent, so the message points at a layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
