/*
 * Binds the constructor list-item layout to typed fields: a CardView root, an assemble
 * MaterialButton, an image and a title. inflate builds the tree from list_item_constructor and
 * passes it to bind, which collects the children and constructs the binding. The root is exposed
 * twice, through getRoot and through cellConstructorRoot, and both refer to the same CardView.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.zalririx.sushiwok.R;

public final class ListItemConstructorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, since bind fills it by casting the root rather than
   * by a child lookup.
   */
  @NonNull
  public final CardView cellConstructorRoot;

  @NonNull
  public final MaterialButton constructorAssembleButton;

  @NonNull
  public final ImageView constructorImage;

  @NonNull
  public final TextView constructorTitle;

  private ListItemConstructorBinding(@NonNull CardView rootView,
      @NonNull CardView cellConstructorRoot,
      @NonNull MaterialButton constructorAssembleButton, @NonNull ImageView constructorImage,
      @NonNull TextView constructorTitle) {
    this.rootView = rootView;
    this.cellConstructorRoot = cellConstructorRoot;
    this.constructorAssembleButton = constructorAssembleButton;
    this.constructorImage = constructorImage;
    this.constructorTitle = constructorTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConstructorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConstructorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_constructor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConstructorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Taking the root as the cell needs no lookup, so this step can never break out; if the root
      // is not a CardView the cast throws ClassCastException before any child is searched.
      CardView cellConstructorRoot = (CardView) rootView;

      // The button is searched first, so its id is the one reported when it and the later children
      // are all absent.
      id = R.id.constructor_assemble_button;
      MaterialButton constructorAssembleButton = ViewBindings.findChildViewById(rootView, id);
      if (constructorAssembleButton == null) {
        break missingId;
      }

      id = R.id.constructor_image;
      ImageView constructorImage = ViewBindings.findChildViewById(rootView, id);
      if (constructorImage == null) {
        break missingId;
      }

      id = R.id.constructor_title;
      TextView constructorTitle = ViewBindings.findChildViewById(rootView, id);
      if (constructorTitle == null) {
        break missingId;
      }

      return new ListItemConstructorBinding((CardView) rootView, cellConstructorRoot,
          constructorAssembleButton, constructorImage, constructorTitle);
    }
    // Only reachable through a break, at which point id names the child lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
