/*
 * Holds typed references to the fifteen named views of the fragment_maps layout, under a
 * CoordinatorLayout root. The inflate overloads build the view tree and pass it to bind. bind
 * looks up each required view by id in a fixed order, then hands them all to the private
 * constructor. Every field is final and set once, so a binding always reflects the tree it was
 * built from. A missing view stops binding with an exception naming its id, so no field is ever
 * left null.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import ru.zalririx.sushiwok.R;

public final class FragmentMapsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view passed to bind, not one found among
   * its children.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText addressSearch;

  @NonNull
  public final MaterialButton buttonChooseLocation;

  @NonNull
  public final ImageView buttonMyLocation;

  @NonNull
  public final ImageView buttonResetLocation;

  @NonNull
  public final LinearLayout buttonsStack;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialTextView currentAddress;

  @NonNull
  public final ImageView deliveryBackground;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final ImageView markerMapCenter;

  @NonNull
  public final FrameLayout searchOuterFrame;

  /**
   * Looked up by the id some_definitely_unique_map_id. The binding only requires that this view be
   * a FrameLayout.
   */
  @NonNull
  public final FrameLayout someDefinitelyUniqueMapId;

  @NonNull
  public final ImageView storesBackground;

  @NonNull
  public final TextView storesText;

  @NonNull
  public final LinearLayout tabsContainer;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   * The argument order must match the call at the end of bind, because several parameters share a
   * type and a swap would still compile.
   */
  private FragmentMapsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText addressSearch, @NonNull MaterialButton buttonChooseLocation,
      @NonNull ImageView buttonMyLocation, @NonNull ImageView buttonResetLocation,
      @NonNull LinearLayout buttonsStack, @NonNull ConstraintLayout constraintLayout,
      @NonNull MaterialTextView currentAddress, @NonNull ImageView deliveryBackground,
      @NonNull TextView deliveryText, @NonNull ImageView markerMapCenter,
      @NonNull FrameLayout searchOuterFrame,
      @NonNull FrameLayout someDefinitelyUniqueMapId, @NonNull ImageView storesBackground,
      @NonNull TextView storesText, @NonNull LinearLayout tabsContainer) {
    this.rootView = rootView;
    this.addressSearch = addressSearch;
    this.buttonChooseLocation = buttonChooseLocation;
    this.buttonMyLocation = buttonMyLocation;
    this.buttonResetLocation = buttonResetLocation;
    this.buttonsStack = buttonsStack;
    this.constraintLayout = constraintLayout;
    this.currentAddress = currentAddress;
    this.deliveryBackground = deliveryBackground;
    this.deliveryText = deliveryText;
    this.markerMapCenter = markerMapCenter;
    this.searchOuterFrame = searchOuterFrame;
    this.someDefinitelyUniqueMapId = someDefinitelyUniqueMapId;
    this.storesBackground = storesBackground;
    this.storesText = storesText;
    this.tabsContainer = tabsContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root takes no layout parameters from a
   * container until a caller adds it somewhere.
   */
  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater give the root layout parameters from it, while attaching
   * is left to addView below. With attachToParent true, the parent must not be null.
   */
  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the break leaves id set to that
    // value, and the error message below names it.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw. The
    // label and the local string after the block share a name, but Java keeps labels and variables
    // in separate namespaces.
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view, so later ids are never
      // checked. For example, if addressSearch is found but buttonChooseLocation is not, id holds
      // R.id.buttonChooseLocation at the break.
      id = R.id.addressSearch;
      TextInputEditText addressSearch = ViewBindings.findChildViewById(rootView, id);
      if (addressSearch == null) {
        break missingId;
      }

      id = R.id.buttonChooseLocation;
      MaterialButton buttonChooseLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseLocation == null) {
        break missingId;
      }

      id = R.id.buttonMyLocation;
      ImageView buttonMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyLocation == null) {
        break missingId;
      }

      id = R.id.buttonResetLocation;
      ImageView buttonResetLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetLocation == null) {
        break missingId;
      }

      id = R.id.buttons_stack;
      LinearLayout buttonsStack = ViewBindings.findChildViewById(rootView, id);
      if (buttonsStack == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.currentAddress;
      MaterialTextView currentAddress = ViewBindings.findChildViewById(rootView, id);
      if (currentAddress == null) {
        break missingId;
      }

      id = R.id.deliveryBackground;
      ImageView deliveryBackground = ViewBindings.findChildViewById(rootView, id);
      if (deliveryBackground == null) {
        break missingId;
      }

      id = R.id.deliveryText;
      TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.markerMapCenter;
      ImageView markerMapCenter = ViewBindings.findChildViewById(rootView, id);
      if (markerMapCenter == null) {
        break missingId;
      }

      id = R.id.search_outer_frame;
      FrameLayout searchOuterFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchOuterFrame == null) {
        break missingId;
      }

      id = R.id.some_definitely_unique_map_id;
      FrameLayout someDefinitelyUniqueMapId = ViewBindings.findChildViewById(rootView, id);
      if (someDefinitelyUniqueMapId == null) {
        break missingId;
      }

      id = R.id.storesBackground;
      ImageView storesBackground = ViewBindings.findChildViewById(rootView, id);
      if (storesBackground == null) {
        break missingId;
      }

      id = R.id.storesText;
      TextView storesText = ViewBindings.findChildViewById(rootView, id);
      if (storesText == null) {
        break missingId;
      }

      id = R.id.tabsContainer;
      LinearLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is cast here, so a root that is
      // not a CoordinatorLayout throws ClassCastException.
      return new FragmentMapsBinding((CoordinatorLayout) rootView, addressSearch,
          buttonChooseLocation, buttonMyLocation, buttonResetLocation, buttonsStack,
          constraintLayout, currentAddress, deliveryBackground, deliveryText, markerMapCenter,
          searchOuterFrame, someDefinitelyUniqueMapId, storesBackground, storesText,
          tabsContainer);
    }
    // Turns the numeric id into its resource name, so the message shows the layout id rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding never returns a partly filled object: any caller of inflate or bind gets this
    // exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
