/*
 * Holds typed references to the fragment_office1 views under a CoordinatorLayout root. These
 * include three EditText fields with three TextInputLayouts, three BindingMaterialCheckBox views,
 * two LinearLayouts and a TextView. bind resolves twelve children by id in a fixed order and fills
 * rootCoordinatorLayout from the root itself. It constructs the binding only when every lookup
 * succeeds. A missing view ends binding with an exception naming the first absent id.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.BindingMaterialCheckBox;

public final class FragmentOffice1Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout deleteAccount;

  /**
   * One of three BindingMaterialCheckBox fields; each must be that class or a subclass in the
   * layout, or the assignment in bind fails.
   */
  @NonNull
  public final BindingMaterialCheckBox emailSubscription;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final LinearLayout logout;

  /**
   * Looked up separately from nameTextInputLayout, so the edit text and its layout each need their
   * own id in the layout.
   */
  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final EditText phone;

  @NonNull
  public final BindingMaterialCheckBox phoneSubscription;

  @NonNull
  public final TextInputLayout phoneTextInputLayout;

  /**
   * Same object as rootView. Both getRoot and this field return the view that was passed to bind.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinatorLayout;

  @NonNull
  public final BindingMaterialCheckBox smsSubscription;

  @NonNull
  public final TextView userDiscount;

  @NonNull
  public final EditText userEmail;

  /**
   * Several parameters share a type, such as the three BindingMaterialCheckBox and three
   * TextInputLayout arguments. A reordering here that is not repeated in bind would still compile
   * but would swap views, so this order must match the call at the end of bind.
   */
  private FragmentOffice1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout deleteAccount, @NonNull BindingMaterialCheckBox emailSubscription,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull LinearLayout logout,
      @NonNull EditText nameEditText, @NonNull TextInputLayout nameTextInputLayout,
      @NonNull EditText phone, @NonNull BindingMaterialCheckBox phoneSubscription,
      @NonNull TextInputLayout phoneTextInputLayout,
      @NonNull CoordinatorLayout rootCoordinatorLayout,
      @NonNull BindingMaterialCheckBox smsSubscription, @NonNull TextView userDiscount,
      @NonNull EditText userEmail) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.emailSubscription = emailSubscription;
    this.emailTextInputLayout = emailTextInputLayout;
    this.logout = logout;
    this.nameEditText = nameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.phone = phone;
    this.phoneSubscription = phoneSubscription;
    this.phoneTextInputLayout = phoneTextInputLayout;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
    this.smsSubscription = smsSubscription;
    this.userDiscount = userDiscount;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffice1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters, and attaching is done by addView.
    // Passing true for attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_office1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffice1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, leaving id set to it for the message below. For
    // example, if delete_account and emailSubscription are found but email_text_input_layout is
    // not, the exception names email_text_input_layout and nine lookups are skipped.
    missingId: {
      id = R.id.delete_account;
      LinearLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.emailSubscription;
      BindingMaterialCheckBox emailSubscription = ViewBindings.findChildViewById(rootView, id);
      if (emailSubscription == null) {
        break missingId;
      }

      id = R.id.email_text_input_layout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.name_text_input_layout;
      TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneSubscription;
      BindingMaterialCheckBox phoneSubscription = ViewBindings.findChildViewById(rootView, id);
      if (phoneSubscription == null) {
        break missingId;
      }

      id = R.id.phone_text_input_layout;
      TextInputLayout phoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextInputLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for among its own children. A root of another type
      // throws ClassCastException here, after nine lookups have succeeded and before the last
      // three run.
      CoordinatorLayout rootCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.smsSubscription;
      BindingMaterialCheckBox smsSubscription = ViewBindings.findChildViewById(rootView, id);
      if (smsSubscription == null) {
        break missingId;
      }

      id = R.id.user_discount;
      TextView userDiscount = ViewBindings.findChildViewById(rootView, id);
      if (userDiscount == null) {
        break missingId;
      }

      id = R.id.user_email;
      EditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so no field of the new binding is null.
      return new FragmentOffice1Binding((CoordinatorLayout) rootView, deleteAccount,
          emailSubscription, emailTextInputLayout, logout, nameEditText, nameTextInputLayout, phone,
          phoneSubscription, phoneTextInputLayout, rootCoordinatorLayout, smsSubscription,
          userDiscount, userEmail);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
