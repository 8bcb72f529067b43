/*
 * Gives typed references to the views of the order form layout, so callers use fields instead of
 * repeated id lookups. The static inflate methods build the view tree from R.layout.fragment_order
 * and hand its root to bind. bind looks up every required child by id in a fixed order and either
 * builds one FragmentOrderBinding or throws, naming the first id it could not find. Two fields are
 * nested bindings built from included sub-layouts during the same pass. Every reference is set
 * once in the private constructor and never changes, so a binding stays tied to the one view tree
 * it was built from.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zalririx.sushiwok.R;
import ru.zalririx.sushiwok.ui.views.UIFlippableButton;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class FragmentOrderBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts its argument to ScrollView, so a root of any other
   * type throws ClassCastException at that cast once the lookups before it succeed.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A Barrier is a ConstraintLayout helper that places itself at the edge of the views it
   * references and draws nothing. Like the other barriers here, it is only stored.
   */
  @NonNull
  public final Barrier addressBarrier;

  @NonNull
  public final ConstraintLayout addressContainer;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * one field shows or hides several views at once.
   */
  @NonNull
  public final Group addressDetails;

  @NonNull
  public final TextView addressMark;

  @NonNull
  public final FrameLayout addressTitleContainer;

  @NonNull
  public final TextView allergyCondTv;

  @NonNull
  public final MaterialCheckBox allergyConditionCheckbox;

  @NonNull
  public final TextInputEditText apartment;

  @NonNull
  public final TextInputLayout apartmentTil;

  @NonNull
  public final RadioButton asap;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView cartTotalCost;

  @NonNull
  public final Barrier changeBarrier;

  @NonNull
  public final TextInputEditText changeFrom;

  /**
   * Despite the name, a Group and not a parent view: the views it references keep their own place
   * in the layout and only share its visibility.
   */
  @NonNull
  public final Group changeFromContainer;

  @NonNull
  public final TextInputLayout changeFromTIL;

  @NonNull
  public final TextView changeLabel;

  @NonNull
  public final Barrier cityBarrier;

  /**
   * Also a Group rather than a container, so it holds no children and only controls the visibility
   * of the views it references.
   */
  @NonNull
  public final Group cityChildContainer;

  @NonNull
  public final Spinner cityChildSpinner;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final TextInputEditText comment;

  @NonNull
  public final TextInputLayout commentTil;

  @NonNull
  public final UIFlippableButton commitOrder;

  @NonNull
  public final LinearLayout conditionCheckContainer;

  @NonNull
  public final Barrier cutleryBarrier;

  @NonNull
  public final TextView cutleryLabel;

  /**
   * A Group as well, so "row" describes the views it references, not a parent view that holds
   * them.
   */
  @NonNull
  public final Group cutleryRow;

  /**
   * Not a View but the binding of an included sub-layout. It is built by
   * AddRemoveBtnsContainerBinding.bind on the view found under cutlery_stepper, and its own fields
   * reach that sub-layout's children.
   */
  @NonNull
  public final AddRemoveBtnsContainerBinding cutleryStepper;

  /**
   * Built the same way from the view found under dateTimeButtonsDelivery, using
   * FragmentDateTimeButtonsBinding.bind.
   */
  @NonNull
  public final FragmentDateTimeButtonsBinding dateTimeButtonsDelivery;

  /**
   * A FragmentContainerView hosts a fragment. This class only keeps the reference, and placing a
   * fragment in it is left to the caller.
   */
  @NonNull
  public final FragmentContainerView deliveryChangeNotificationContainer;

  @NonNull
  public final TextView deliveryCost;

  @NonNull
  public final LinearLayout deliveryCostContainer;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final Barrier emailBarrier;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText entrance;

  @NonNull
  public final TextInputLayout entranceTil;

  @NonNull
  public final TextInputEditText floor;

  @NonNull
  public final TextInputLayout floorTil;

  @NonNull
  public final TextView freeDeliveryNotice;

  /**
   * An invisible ConstraintLayout anchor that other views are positioned against.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextInputLayout nameTil;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final Barrier paymentBarrier;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final TextView paymentTypeInfo;

  @NonNull
  public final Spinner paymentTypeSpinner;

  @NonNull
  public final TextInputEditText phone;

  @NonNull
  public final Barrier phoneBarrier;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextInputLayout phoneTil;

  /**
   * The same object as rootView. bind gets it by casting the root, not by an id lookup, so the two
   * fields always point to one ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton selectAddressBtn;

  @NonNull
  public final TextView selfCateringFrom;

  @NonNull
  public final RadioButton specificTime;

  @NonNull
  public final RadioGroup timeSelector;

  @NonNull
  public final Barrier timeSelectorBarrier;

  /**
   * Despite the name, this holds a LinearLayout, not a value. bind only checks that it exists.
   */
  @NonNull
  public final LinearLayout totalPrice;

  private FragmentOrderBinding(@NonNull ScrollView rootView, @NonNull Barrier addressBarrier,
      @NonNull ConstraintLayout addressContainer, @NonNull Group addressDetails,
      @NonNull TextView addressMark, @NonNull FrameLayout addressTitleContainer,
      @NonNull TextView allergyCondTv, @NonNull MaterialCheckBox allergyConditionCheckbox,
      @NonNull TextInputEditText apartment, @NonNull TextInputLayout apartmentTil,
      @NonNull RadioButton asap, @NonNull Barrier barrier, @NonNull TextView cartTotalCost,
      @NonNull Barrier changeBarrier, @NonNull TextInputEditText changeFrom,
      @NonNull Group changeFromContainer, @NonNull TextInputLayout changeFromTIL,
      @NonNull TextView changeLabel, @NonNull Barrier cityBarrier,
      @NonNull Group cityChildContainer, @NonNull Spinner cityChildSpinner,
      @NonNull TextView cityLabel, @NonNull TextInputEditText comment,
      @NonNull TextInputLayout commentTil, @NonNull UIFlippableButton commitOrder,
      @NonNull LinearLayout conditionCheckContainer, @NonNull Barrier cutleryBarrier,
      @NonNull TextView cutleryLabel, @NonNull Group cutleryRow,
      @NonNull AddRemoveBtnsContainerBinding cutleryStepper,
      @NonNull FragmentDateTimeButtonsBinding dateTimeButtonsDelivery,
      @NonNull FragmentContainerView deliveryChangeNotificationContainer,
      @NonNull TextView deliveryCost, @NonNull LinearLayout deliveryCostContainer,
      @NonNull TextInputEditText email, @NonNull Barrier emailBarrier,
      @NonNull TextView emailLabel, @NonNull TextInputLayout emailTil,
      @NonNull TextInputEditText entrance, @NonNull TextInputLayout entranceTil,
      @NonNull TextInputEditText floor, @NonNull TextInputLayout floorTil,
      @NonNull TextView freeDeliveryNotice, @NonNull Guideline guideline,
      @NonNull TextInputEditText name, @NonNull Barrier nameBarrier, @NonNull TextView nameLabel,
      @NonNull TextInputLayout nameTil, @NonNull TextView orderType,
      @NonNull Barrier paymentBarrier, @NonNull TextView paymentLabel,
      @NonNull TextView paymentTypeInfo, @NonNull Spinner paymentTypeSpinner,
      @NonNull TextInputEditText phone, @NonNull Barrier phoneBarrier,
      @NonNull TextView phoneLabel, @NonNull TextInputLayout phoneTil,
      @NonNull ScrollView scrollView, @NonNull MaterialButton selectAddressBtn,
      @NonNull TextView selfCateringFrom, @NonNull RadioButton specificTime,
      @NonNull RadioGroup timeSelector, @NonNull Barrier timeSelectorBarrier,
      @NonNull LinearLayout totalPrice) {
    // Each parameter is copied straight into its field. The argument order in bind must match this
    // parameter order exactly: many neighbours share a type, such as the Barrier and TextView
    // ones, so a swap would still compile but tie views to the wrong fields.
    this.rootView = rootView;
    this.addressBarrier = addressBarrier;
    this.addressContainer = addressContainer;
    this.addressDetails = addressDetails;
    this.addressMark = addressMark;
    this.addressTitleContainer = addressTitleContainer;
    this.allergyCondTv = allergyCondTv;
    this.allergyConditionCheckbox = allergyConditionCheckbox;
    this.apartment = apartment;
    this.apartmentTil = apartmentTil;
    this.asap = asap;
    this.barrier = barrier;
    this.cartTotalCost = cartTotalCost;
    this.changeBarrier = changeBarrier;
    this.changeFrom = changeFrom;
    this.changeFromContainer = changeFromContainer;
    this.changeFromTIL = changeFromTIL;
    this.changeLabel = changeLabel;
    this.cityBarrier = cityBarrier;
    this.cityChildContainer = cityChildContainer;
    this.cityChildSpinner = cityChildSpinner;
    this.cityLabel = cityLabel;
    this.comment = comment;
    this.commentTil = commentTil;
    this.commitOrder = commitOrder;
    this.conditionCheckContainer = conditionCheckContainer;
    this.cutleryBarrier = cutleryBarrier;
    this.cutleryLabel = cutleryLabel;
    this.cutleryRow = cutleryRow;
    this.cutleryStepper = cutleryStepper;
    this.dateTimeButtonsDelivery = dateTimeButtonsDelivery;
    this.deliveryChangeNotificationContainer = deliveryChangeNotificationContainer;
    this.deliveryCost = deliveryCost;
    this.deliveryCostContainer = deliveryCostContainer;
    this.email = email;
    this.emailBarrier = emailBarrier;
    this.emailLabel = emailLabel;
    this.emailTil = emailTil;
    this.entrance = entrance;
    this.entranceTil = entranceTil;
    this.floor = floor;
    this.floorTil = floorTil;
    this.freeDeliveryNotice = freeDeliveryNotice;
    this.guideline = guideline;
    this.name = name;
    this.nameBarrier = nameBarrier;
    this.nameLabel = nameLabel;
    this.nameTil = nameTil;
    this.orderType = orderType;
    this.paymentBarrier = paymentBarrier;
    this.paymentLabel = paymentLabel;
    this.paymentTypeInfo = paymentTypeInfo;
    this.paymentTypeSpinner = paymentTypeSpinner;
    this.phone = phone;
    this.phoneBarrier = phoneBarrier;
    this.phoneLabel = phoneLabel;
    this.phoneTil = phoneTil;
    this.scrollView = scrollView;
    this.selectAddressBtn = selectAddressBtn;
    this.selfCateringFrom = selfCateringFrom;
    this.specificTime = specificTime;
    this.timeSelector = timeSelector;
    this.timeSelectorBarrier = timeSelectorBarrier;
    this.totalPrice = totalPrice;
  }

  /**
   * Returns the ScrollView that bind received, the same instance held in scrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and is not attached, so
   * the caller must add it to a container.
   */
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the attach branch in the overload is never taken
    // here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the given parent so LayoutInflater can build layout params for the root, but
   * always passes false and attaches by hand afterwards. Passing true would make LayoutInflater
   * return the parent instead of the layout's own ScrollView, and bind needs that ScrollView.
   */
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up the required views under rootView in a fixed order and builds the binding only if all
   * of them are present. Each failed check breaks out of the labelled block with id still holding
   * the id being searched, so one throw after the block serves every view.
   */
  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the views below rootView, never rootView
      // itself, and returns null when none carries the id. id is assigned before each lookup so
      // that a break reports the right name.
      id = R.id.address_barrier;
      // The return type is inferred from the local variable, so a view found under this id but of
      // a different class throws ClassCastException rather than taking the missing-id path.
      Barrier addressBarrier = ViewBindings.findChildViewById(rootView, id);
      if (addressBarrier == null) {
        break missingId;
      }

      id = R.id.address_container;
      ConstraintLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.address_details;
      Group addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.addressMark;
      TextView addressMark = ViewBindings.findChildViewById(rootView, id);
      if (addressMark == null) {
        break missingId;
      }

      id = R.id.address_title_container;
      FrameLayout addressTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleContainer == null) {
        break missingId;
      }

      id = R.id.allergy_cond_tv;
      TextView allergyCondTv = ViewBindings.findChildViewById(rootView, id);
      if (allergyCondTv == null) {
        break missingId;
      }

      id = R.id.allergy_condition_checkbox;
      MaterialCheckBox allergyConditionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (allergyConditionCheckbox == null) {
        break missingId;
      }

      id = R.id.apartment;
      TextInputEditText apartment = ViewBindings.findChildViewById(rootView, id);
      if (apartment == null) {
        break missingId;
      }

      id = R.id.apartment_til;
      TextInputLayout apartmentTil = ViewBindings.findChildViewById(rootView, id);
      if (apartmentTil == null) {
        break missingId;
      }

      id = R.id.asap;
      RadioButton asap = ViewBindings.findChildViewById(rootView, id);
      if (asap == null) {
        break missingId;
      }

      // Checks stop at the first break. If both barrier and cartTotalCost were absent, only
      // barrier would be reported, and cartTotalCost would never be looked up.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cartTotalCost;
      TextView cartTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalCost == null) {
        break missingId;
      }

      id = R.id.change_barrier;
      Barrier changeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (changeBarrier == null) {
        break missingId;
      }

      id = R.id.changeFrom;
      TextInputEditText changeFrom = ViewBindings.findChildViewById(rootView, id);
      if (changeFrom == null) {
        break missingId;
      }

      id = R.id.changeFromContainer;
      Group changeFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeFromContainer == null) {
        break missingId;
      }

      id = R.id.changeFromTIL;
      TextInputLayout changeFromTIL = ViewBindings.findChildViewById(rootView, id);
      if (changeFromTIL == null) {
        break missingId;
      }

      id = R.id.change_label;
      TextView changeLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeLabel == null) {
        break missingId;
      }

      id = R.id.city_barrier;
      Barrier cityBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cityBarrier == null) {
        break missingId;
      }

      id = R.id.cityChildContainer;
      Group cityChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityChildContainer == null) {
        break missingId;
      }

      id = R.id.cityChildSpinner;
      Spinner cityChildSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cityChildSpinner == null) {
        break missingId;
      }

      id = R.id.city_label;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.comment;
      TextInputEditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_til;
      TextInputLayout commentTil = ViewBindings.findChildViewById(rootView, id);
      if (commentTil == null) {
        break missingId;
      }

      id = R.id.commitOrder;
      UIFlippableButton commitOrder = ViewBindings.findChildViewById(rootView, id);
      if (commitOrder == null) {
        break missingId;
      }

      id = R.id.conditionCheckContainer;
      LinearLayout conditionCheckContainer = ViewBindings.findChildViewById(rootView, id);
      if (conditionCheckContainer == null) {
        break missingId;
      }

      id = R.id.cutlery_barrier;
      Barrier cutleryBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cutleryBarrier == null) {
        break missingId;
      }

      id = R.id.cutlery_label;
      TextView cutleryLabel = ViewBindings.findChildViewById(rootView, id);
      if (cutleryLabel == null) {
        break missingId;
      }

      id = R.id.cutleryRow;
      Group cutleryRow = ViewBindings.findChildViewById(rootView, id);
      if (cutleryRow == null) {
        break missingId;
      }

      id = R.id.cutlery_stepper;
      // For an included layout, only the include's root is looked up here, typed as a plain View.
      // Its children are resolved by the nested bind on the next step.
      View cutleryStepper = ViewBindings.findChildViewById(rootView, id);
      if (cutleryStepper == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws appears
      // ahead of a missing view later in this list.
      AddRemoveBtnsContainerBinding binding_cutleryStepper = AddRemoveBtnsContainerBinding.bind(cutleryStepper);

      id = R.id.dateTimeButtonsDelivery;
      View dateTimeButtonsDelivery = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButtonsDelivery == null) {
        break missingId;
      }
      // The same two-step pattern: the constructor receives the nested binding object, not the raw
      // view.
      FragmentDateTimeButtonsBinding binding_dateTimeButtonsDelivery = FragmentDateTimeButtonsBinding.bind(dateTimeButtonsDelivery);

      id = R.id.delivery_change_notification_container;
      // Found like any other view. Whether a fragment is already attached to it does not affect
      // the lookup.
      FragmentContainerView deliveryChangeNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryChangeNotificationContainer == null) {
        break missingId;
      }

      id = R.id.deliveryCost;
      TextView deliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCost == null) {
        break missingId;
      }

      id = R.id.deliveryCostContainer;
      LinearLayout deliveryCostContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostContainer == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_barrier;
      Barrier emailBarrier = ViewBindings.findChildViewById(rootView, id);
      if (emailBarrier == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_til;
      TextInputLayout emailTil = ViewBindings.findChildViewById(rootView, id);
      if (emailTil == null) {
        break missingId;
      }

      id = R.id.entrance;
      TextInputEditText entrance = ViewBindings.findChildViewById(rootView, id);
      if (entrance == null) {
        break missingId;
      }

      id = R.id.entrance_til;
      TextInputLayout entranceTil = ViewBindings.findChildViewById(rootView, id);
      if (entranceTil == null) {
        break missingId;
      }

      id = R.id.floor;
      TextInputEditText floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.floor_til;
      TextInputLayout floorTil = ViewBindings.findChildViewById(rootView, id);
      if (floorTil == null) {
        break missingId;
      }

      id = R.id.free_delivery_notice;
      TextView freeDeliveryNotice = ViewBindings.findChildViewById(rootView, id);
      if (freeDeliveryNotice == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_barrier;
      Barrier nameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.name_til;
      TextInputLayout nameTil = ViewBindings.findChildViewById(rootView, id);
      if (nameTil == null) {
        break missingId;
      }

      id = R.id.orderType;
      TextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.payment_barrier;
      Barrier paymentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (paymentBarrier == null) {
        break missingId;
      }

      id = R.id.payment_label;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.paymentTypeInfo;
      TextView paymentTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeInfo == null) {
        break missingId;
      }

      id = R.id.paymentTypeSpinner;
      Spinner paymentTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeSpinner == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_barrier;
      Barrier phoneBarrier = ViewBindings.findChildViewById(rootView, id);
      if (phoneBarrier == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phone_til;
      TextInputLayout phoneTil = ViewBindings.findChildViewById(rootView, id);
      if (phoneTil == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById never matches rootView
      // itself. No break can happen here, and a root that is not a ScrollView throws
      // ClassCastException at this point.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.select_address_btn;
      MaterialButton selectAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressBtn == null) {
        break missingId;
      }

      id = R.id.selfCateringFrom;
      TextView selfCateringFrom = ViewBindings.findChildViewById(rootView, id);
      if (selfCateringFrom == null) {
        break missingId;
      }

      id = R.id.specificTime;
      RadioButton specificTime = ViewBindings.findChildViewById(rootView, id);
      if (specificTime == null) {
        break missingId;
      }

      id = R.id.timeSelector;
      RadioGroup timeSelector = ViewBindings.findChildViewById(rootView, id);
      if (timeSelector == null) {
        break missingId;
      }

      id = R.id.time_selector_barrier;
      Barrier timeSelectorBarrier = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectorBarrier == null) {
        break missingId;
      }

      id = R.id.total_price;
      // The last required view. Reaching the return below means every lookup above succeeded.
      LinearLayout totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as scrollView, which is why getRoot
      // and the scrollView field return the same instance.
      return new FragmentOrderBinding((ScrollView) rootView, addressBarrier, addressContainer,
          addressDetails, addressMark, addressTitleContainer, allergyCondTv,
          allergyConditionCheckbox, apartment, apartmentTil, asap, barrier, cartTotalCost,
          changeBarrier, changeFrom, changeFromContainer, changeFromTIL, changeLabel, cityBarrier,
          cityChildContainer, cityChildSpinner, cityLabel, comment, commentTil, commitOrder,
          conditionCheckContainer, cutleryBarrier, cutleryLabel, cutleryRow, binding_cutleryStepper,
          binding_dateTimeButtonsDelivery, deliveryChangeNotificationContainer, deliveryCost,
          deliveryCostContainer, email, emailBarrier, emailLabel, emailTil, entrance, entranceTil,
          floor, floorTil, freeDeliveryNotice, guideline, name, nameBarrier, nameLabel, nameTil,
          orderType, paymentBarrier, paymentLabel, paymentTypeInfo, paymentTypeSpinner, phone,
          phoneBarrier, phoneLabel, phoneTil, scrollView, selectAddressBtn, selfCateringFrom,
          specificTime, timeSelector, timeSelectorBarrier, totalPrice);
    }
    // Reached only through a break, so id holds the last id assigned, the one whose lookup
    // returned null. getResourceName turns it into the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the search for R.id.email failed, id still equals R.id.email and that id's
    // resource name is appended after the fixed prefix. The exception is a NullPointerException,
    // so any handler must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
