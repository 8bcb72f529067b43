/*
 * Binds the fragment_wok_bases layout: a ScrollView root containing three RadioGroups, two with
 * numbered ids and one named for vegetables. inflate builds the tree and passes it to bind. bind
 * requires all three groups and returns a holder whose fields stay fixed for its lifetime.
 */
package ru.zalririx.sushiwok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zalririx.sushiwok.R;

public final class FragmentWokBasesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioGroup vegetableRadioGroup;

  private FragmentWokBasesBinding(@NonNull ScrollView rootView, @NonNull RadioGroup radioGroup1,
      @NonNull RadioGroup radioGroup2, @NonNull RadioGroup vegetableRadioGroup) {
    this.rootView = rootView;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.vegetableRadioGroup = vegetableRadioGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWokBasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent. The result is unattached, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWokBasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wok_bases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWokBasesBinding bind(@NonNull View rootView) {
    // Lookups run radioGroup1, radioGroup2, then vegetable_radio_group. id is overwritten before
    // each, so the exception names the first group that is absent even if later ones are absent
    // too.
    int id;
    missingId: {
      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.vegetable_radio_group;
      RadioGroup vegetableRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (vegetableRadioGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView. Any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentWokBasesBinding((ScrollView) rootView, radioGroup1, radioGroup2,
          vegetableRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
