/*
 * Binds the dialog_debug layout: a ConstraintLayout root holding two text views, two divider
 * views, a MaterialSwitch and a RadioGroup, each exposed as a public final field. inflate builds
 * the view tree, adds it to a parent when asked, and delegates to bind. bind finds the six
 * children in a fixed order and passes them to the private constructor. The first child not found
 * stops the chain and raises a NullPointerException carrying that ID's resource name, so bind
 * either returns a binding with every field set or returns nothing.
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

import com.google.android.material.materialswitch.MaterialSwitch;

import ru.zalririx.sushiwok.R;

public final class DialogDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeColorPaletteTv;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final MaterialSwitch enableDebugMap;

  @NonNull
  public final TextView openDB;

  @NonNull
  public final RadioGroup switchColors;

  private DialogDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeColorPaletteTv, @NonNull View divider, @NonNull View divider1,
      @NonNull MaterialSwitch enableDebugMap, @NonNull TextView openDB,
      @NonNull RadioGroup switchColors) {
    this.rootView = rootView;
    this.changeColorPaletteTv = changeColorPaletteTv;
    this.divider = divider;
    this.divider1 = divider1;
    this.enableDebugMap = enableDebugMap;
    this.openDB = openDB;
    this.switchColors = switchColors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, while attachToRoot stays false;
    // with true, inflate would return parent instead of the layout root, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.dialog_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below stores its ID in id first; when findChildViewById returns null, the break
    // skips the rest, so id names exactly the missing view. Example: if change_color_palette_tv
    // and divider exist but divider1 does not, the exception reports divider1, and
    // enable_debug_map is never searched.
    missingId: {
      id = R.id.change_color_palette_tv;
      TextView changeColorPaletteTv = ViewBindings.findChildViewById(rootView, id);
      if (changeColorPaletteTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.enable_debug_map;
      MaterialSwitch enableDebugMap = ViewBindings.findChildViewById(rootView, id);
      if (enableDebugMap == null) {
        break missingId;
      }

      id = R.id.openDB;
      TextView openDB = ViewBindings.findChildViewById(rootView, id);
      if (openDB == null) {
        break missingId;
      }

      id = R.id.switch_colors;
      RadioGroup switchColors = ViewBindings.findChildViewById(rootView, id);
      if (switchColors == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // six lookups succeed.
      return new DialogDebugBinding((ConstraintLayout) rootView, changeColorPaletteTv, divider,
          divider1, enableDebugMap, openDB, switchColors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
