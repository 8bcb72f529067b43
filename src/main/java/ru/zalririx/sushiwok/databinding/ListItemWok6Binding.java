/*
 * Binds the list_item_wok_6 layout: a ConstraintLayout row holding text views for title, quantity
 * and price. inflate creates the row and delegates to bind, which finds each text view by id and
 * builds the holder. If any of the three is absent, bind throws NullPointerException naming that
 * id, so a returned holder always has all three.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class ListItemWok6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView wokPrice;

  @NonNull
  public final TextView wokQty;

  @NonNull
  public final TextView wokTitle;

  private ListItemWok6Binding(@NonNull ConstraintLayout rootView, @NonNull TextView wokPrice,
      @NonNull TextView wokQty, @NonNull TextView wokTitle) {
    this.rootView = rootView;
    this.wokPrice = wokPrice;
    this.wokQty = wokQty;
    this.wokTitle = wokTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWok6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWok6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself. The optional manual addView below
    // attaches it afterwards, so bind receives the row in both cases.
    View root = inflater.inflate(R.layout.list_item_wok_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWok6Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the error.
    int id;
    // Lookups run price, quantity, then title. A null at any step jumps past the return to the
    // error code, with id still set to the view that failed.
    missingId: {
      id = R.id.wokPrice;
      TextView wokPrice = ViewBindings.findChildViewById(rootView, id);
      if (wokPrice == null) {
        break missingId;
      }

      id = R.id.wokQty;
      TextView wokQty = ViewBindings.findChildViewById(rootView, id);
      if (wokQty == null) {
        break missingId;
      }

      id = R.id.wokTitle;
      TextView wokTitle = ViewBindings.findChildViewById(rootView, id);
      if (wokTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is another type makes this throw
      // ClassCastException rather than the missing-view error.
      return new ListItemWok6Binding((ConstraintLayout) rootView, wokPrice, wokQty, wokTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
