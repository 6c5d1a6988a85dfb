/*
 * Builds a typed holder for the filter selector views. Both inflate overloads end in bind, which
 * looks the three buttons up by id in the order allTime, lastMonth, lastWeek and stops at the
 * first one missing. A complete set goes to the private constructor; a gap throws
 * NullPointerException naming that id. The root is passed in twice, as rootView and as
 * toggleGroup, so both fields hold the same toggle group.
 */
package com.norvelin.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.norvelin.whitelabel.R;

/**
 * Binding for filter_selector_layout, whose root is the toggle group holding the three period
 * buttons.
 */
public final class FilterSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialButtonToggleGroup rootView;

  @NonNull
  public final MaterialButton allTime;

  @NonNull
  public final MaterialButton lastMonth;

  @NonNull
  public final MaterialButton lastWeek;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  private FilterSelectorLayoutBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButton allTime, @NonNull MaterialButton lastMonth,
      @NonNull MaterialButton lastWeek, @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.allTime = allTime;
    this.lastMonth = lastMonth;
    this.lastWeek = lastWeek;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public MaterialButtonToggleGroup getRoot() {
    // The same object as the public toggleGroup field.
    return rootView;
  }

  @NonNull
  public static FilterSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_selector_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSelectorLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found. If
    // lastMonth is missing, id is R.id.lastMonth and the message names it.
    int id;
    missingId: {
      id = R.id.allTime;
      MaterialButton allTime = rootView.findViewById(id);
      if (allTime == null) {
        break missingId;
      }

      id = R.id.lastMonth;
      MaterialButton lastMonth = rootView.findViewById(id);
      if (lastMonth == null) {
        break missingId;
      }

      id = R.id.lastWeek;
      MaterialButton lastWeek = rootView.findViewById(id);
      if (lastWeek == null) {
        break missingId;
      }

      // toggleGroup is the root itself, so it needs no lookup; a root of another type throws
      // ClassCastException here.
      MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) rootView;

      return new FilterSelectorLayoutBinding((MaterialButtonToggleGroup) rootView, allTime,
          lastMonth, lastWeek, toggleGroup);
    }
    // The root can never be the missing view, so the id is always one of the buttons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
