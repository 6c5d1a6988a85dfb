/*
 * Holds typed references to the views of the trip list layout and offers static factories that
 * inflate that layout or wrap an already inflated view. It declares no binding variable, so
 * callers only read the view fields. A subclass sets those fields once through the protected
 * constructor, and they never change afterward. Every factory ends in a ViewDataBinding helper
 * keyed by R.layout.fragment_trip.
 */
package com.norvelin.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvelin.whitelabel.R;

@SuppressWarnings("unchecked")
public abstract class FragmentTripBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView noTrips;

  @NonNull
  public final RelativeLayout noTripsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshTrips;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView swipeMessage;

  protected FragmentTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView noTrips, RelativeLayout noTripsLayout, RecyclerView recyclerView,
      SwipeRefreshLayout refreshTrips, TextView sectionTitle, TextView swipeMessage) {
    // _localFieldCount is passed straight through, so the subclass decides how many observed
    // fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.noTrips = noTrips;
    this.noTripsLayout = noTripsLayout;
    this.recyclerView = recyclerView;
    this.refreshTrips = refreshTrips;
    this.sectionTitle = sectionTitle;
    this.swipeMessage = swipeMessage;
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. The four-argument form forwards it unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding
    // wraps the detached layout.
    return ViewDataBinding.<FragmentTripBinding>inflateInternal(inflater, R.layout.fragment_trip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent supplies layout parameters and nothing is attached.
    return ViewDataBinding.<FragmentTripBinding>inflateInternal(inflater, R.layout.fragment_trip, null, false, component);
  }

  @NonNull
  public static FragmentTripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTripBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building the binding class registered for fragment_trip, so
    // view must come from that layout.
    return (FragmentTripBinding)bind(component, view, R.layout.fragment_trip);
  }
}
