/*
 * Gives typed access to the fragment_date_time_buttons layout: a LinearLayout root holding two
 * MaterialButtons, btnDay and btnTime. inflate builds the tree and passes it to bind, which finds
 * both buttons by id, then casts the root and constructs the binding.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.zalririx.sushiwok.R;

public final class FragmentDateTimeButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDay;

  @NonNull
  public final MaterialButton btnTime;

  private FragmentDateTimeButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDay, @NonNull MaterialButton btnTime) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.btnTime = btnTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateTimeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing false to the inflater means the
   * returned view is the layout root, which addView then attaches if asked.
   */
  @NonNull
  public static FragmentDateTimeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_date_time_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btnDay is checked before btnTime, so a layout missing both reports btnDay; the LinearLayout
   * cast runs only after both are found.
   */
  @NonNull
  public static FragmentDateTimeButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnDay;
      MaterialButton btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btnTime;
      MaterialButton btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      return new FragmentDateTimeButtonsBinding((LinearLayout) rootView, btnDay, btnTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
