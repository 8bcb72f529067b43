/*
 * Gives typed access to the 21 views of the drawer_content_left layout, all under a RelativeLayout
 * root: ten TextView labels, seven LinearLayout and three RelativeLayout containers, and one
 * ImageView. Either inflate overload creates the tree and calls bind. bind runs one lookup per
 * field, in the same order as the constructor parameters, and throws a NullPointerException naming
 * the first id it cannot find. The constructor is private and receives only checked views, so any
 * binding that exists has every field set.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class DrawerContentLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callPhoneLbl;

  @NonNull
  public final TextView chatLbl;

  @NonNull
  public final TextView cityLbl;

  /**
   * Containers are separate fields from their labels. containerCallPhone, containerChat and
   * containerTelegram are RelativeLayouts, while the other seven containers are LinearLayouts, so
   * code that casts them or sets their layout params must match each one's type.
   */
  @NonNull
  public final RelativeLayout containerCallPhone;

  @NonNull
  public final RelativeLayout containerChat;

  @NonNull
  public final LinearLayout containerCity;

  @NonNull
  public final LinearLayout containerDelivery;

  @NonNull
  public final LinearLayout containerMain;

  @NonNull
  public final LinearLayout containerOffers;

  @NonNull
  public final LinearLayout containerPrivateOffice;

  @NonNull
  public final LinearLayout containerRules;

  @NonNull
  public final LinearLayout containerShops;

  @NonNull
  public final RelativeLayout containerTelegram;

  @NonNull
  public final TextView deliveryLbl;

  @NonNull
  public final ImageView logoOnly;

  @NonNull
  public final TextView mainLbl;

  @NonNull
  public final TextView offersLbl;

  @NonNull
  public final TextView openRules;

  @NonNull
  public final TextView privateOfficeLbl;

  @NonNull
  public final TextView shopsLbl;

  @NonNull
  public final TextView telegramLbl;

  /**
   * Private, so only bind builds an instance. Its 21 arguments are therefore always non-null views
   * found under the root, assigned to the fields by position.
   */
  private DrawerContentLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView callPhoneLbl, @NonNull TextView chatLbl, @NonNull TextView cityLbl,
      @NonNull RelativeLayout containerCallPhone, @NonNull RelativeLayout containerChat,
      @NonNull LinearLayout containerCity, @NonNull LinearLayout containerDelivery,
      @NonNull LinearLayout containerMain, @NonNull LinearLayout containerOffers,
      @NonNull LinearLayout containerPrivateOffice, @NonNull LinearLayout containerRules,
      @NonNull LinearLayout containerShops, @NonNull RelativeLayout containerTelegram,
      @NonNull TextView deliveryLbl, @NonNull ImageView logoOnly, @NonNull TextView mainLbl,
      @NonNull TextView offersLbl, @NonNull TextView openRules,
      @NonNull TextView privateOfficeLbl, @NonNull TextView shopsLbl,
      @NonNull TextView telegramLbl) {
    this.rootView = rootView;
    this.callPhoneLbl = callPhoneLbl;
    this.chatLbl = chatLbl;
    this.cityLbl = cityLbl;
    this.containerCallPhone = containerCallPhone;
    this.containerChat = containerChat;
    this.containerCity = containerCity;
    this.containerDelivery = containerDelivery;
    this.containerMain = containerMain;
    this.containerOffers = containerOffers;
    this.containerPrivateOffice = containerPrivateOffice;
    this.containerRules = containerRules;
    this.containerShops = containerShops;
    this.containerTelegram = containerTelegram;
    this.deliveryLbl = deliveryLbl;
    this.logoOnly = logoOnly;
    this.mainLbl = mainLbl;
    this.offersLbl = offersLbl;
    this.openRules = openRules;
    this.privateOfficeLbl = privateOfficeLbl;
    this.shopsLbl = shopsLbl;
    this.telegramLbl = telegramLbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerContentLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached and without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerContentLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the RelativeLayout root
    // itself; passing parent still lets it build layout params of the parent's kind.
    View root = inflater.inflate(R.layout.drawer_content_left, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerContentLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Views later in the order are never looked up once one is missing. For example, if cityLbl
    // and logoOnly are both absent, the third lookup breaks first and cityLbl is the one reported.
    missingId: {
      id = R.id.callPhoneLbl;
      TextView callPhoneLbl = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneLbl == null) {
        break missingId;
      }

      id = R.id.chatLbl;
      TextView chatLbl = ViewBindings.findChildViewById(rootView, id);
      if (chatLbl == null) {
        break missingId;
      }

      id = R.id.cityLbl;
      TextView cityLbl = ViewBindings.findChildViewById(rootView, id);
      if (cityLbl == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase: R.id.container_call_phone maps to the field
      // containerCallPhone, while R.id.callPhoneLbl above keeps the same form as its field. The
      // R.id name used here must match the id in the layout exactly.
      id = R.id.container_call_phone;
      RelativeLayout containerCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (containerCallPhone == null) {
        break missingId;
      }

      id = R.id.container_chat;
      RelativeLayout containerChat = ViewBindings.findChildViewById(rootView, id);
      if (containerChat == null) {
        break missingId;
      }

      id = R.id.container_city;
      LinearLayout containerCity = ViewBindings.findChildViewById(rootView, id);
      if (containerCity == null) {
        break missingId;
      }

      id = R.id.container_delivery;
      LinearLayout containerDelivery = ViewBindings.findChildViewById(rootView, id);
      if (containerDelivery == null) {
        break missingId;
      }

      id = R.id.container_main;
      LinearLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.container_offers;
      LinearLayout containerOffers = ViewBindings.findChildViewById(rootView, id);
      if (containerOffers == null) {
        break missingId;
      }

      id = R.id.container_private_office;
      LinearLayout containerPrivateOffice = ViewBindings.findChildViewById(rootView, id);
      if (containerPrivateOffice == null) {
        break missingId;
      }

      id = R.id.container_rules;
      LinearLayout containerRules = ViewBindings.findChildViewById(rootView, id);
      if (containerRules == null) {
        break missingId;
      }

      id = R.id.container_shops;
      LinearLayout containerShops = ViewBindings.findChildViewById(rootView, id);
      if (containerShops == null) {
        break missingId;
      }

      id = R.id.container_telegram;
      RelativeLayout containerTelegram = ViewBindings.findChildViewById(rootView, id);
      if (containerTelegram == null) {
        break missingId;
      }

      id = R.id.delivery_lbl;
      TextView deliveryLbl = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLbl == null) {
        break missingId;
      }

      id = R.id.logo_only;
      // findChildViewById returns a type parameter, so a view of another class under logo_only
      // would throw ClassCastException on this assignment rather than reach the null check.
      ImageView logoOnly = ViewBindings.findChildViewById(rootView, id);
      if (logoOnly == null) {
        break missingId;
      }

      id = R.id.main_lbl;
      TextView mainLbl = ViewBindings.findChildViewById(rootView, id);
      if (mainLbl == null) {
        break missingId;
      }

      id = R.id.offers_lbl;
      TextView offersLbl = ViewBindings.findChildViewById(rootView, id);
      if (offersLbl == null) {
        break missingId;
      }

      id = R.id.openRules;
      TextView openRules = ViewBindings.findChildViewById(rootView, id);
      if (openRules == null) {
        break missingId;
      }

      id = R.id.private_office_lbl;
      TextView privateOfficeLbl = ViewBindings.findChildViewById(rootView, id);
      if (privateOfficeLbl == null) {
        break missingId;
      }

      id = R.id.shops_lbl;
      TextView shopsLbl = ViewBindings.findChildViewById(rootView, id);
      if (shopsLbl == null) {
        break missingId;
      }

      // This is the last of the 21 checks; getting past it means every field has a value.
      id = R.id.telegramLbl;
      TextView telegramLbl = ViewBindings.findChildViewById(rootView, id);
      if (telegramLbl == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once all children have been found.
      return new DrawerContentLeftBinding((RelativeLayout) rootView, callPhoneLbl, chatLbl, cityLbl,
          containerCallPhone, containerChat, containerCity, containerDelivery, containerMain,
          containerOffers, containerPrivateOffice, containerRules, containerShops,
          containerTelegram, deliveryLbl, logoOnly, mainLbl, offersLbl, openRules,
          privateOfficeLbl, shopsLbl, telegramLbl);
    }
    // Names the first missing id, e.g. "ru.zalririx.sushiwok:id/callPhoneLbl".
    String missingId = rootView.getResources().getResourceName(id);
    // Any of the 21 missing ids is reported through the same exception type, so callers cannot
    // tell which view was absent except from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
