/*
 * Binds the trips_data_layout summary block to typed references: two guidelines, three
 * LinearLayout groups, six TextView fields (including the trip count, total distance and total
 * time), and a ConstraintLayout root. The inflate overloads create the view and defer to bind.
 * bind checks each child ID in order and throws, naming the first one absent. The linearLayout
 * field is taken from the root itself rather than from a lookup.
 */
package com.norvelin.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.norvelin.whitelabel.R;

public final class TripsDataLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  /**
   * Always the same object as rootView, because bind assigns the root to it; getRoot and this
   * field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tripsCount;

  @NonNull
  public final TextView tripsTotalDistance;

  @NonNull
  public final TextView tripsTotalTime;

  private TripsDataLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView tripsCount,
      @NonNull TextView tripsTotalDistance, @NonNull TextView tripsTotalTime) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.tripsCount = tripsCount;
    this.tripsTotalDistance = tripsTotalDistance;
    this.tripsTotalTime = tripsTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripsDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, giving a detached view without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripsDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout parameters. addView
    // attaches when asked and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.trips_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripsDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block and set before each lookup, so after a break it
    // still names the view that failed. For instance, a layout lacking trips_total_distance passes
    // nine lookups, and that ID is the one reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      // No ID is checked here because the root doubles as this field. The cast throws a
      // ClassCastException at this point if the root is not a ConstraintLayout, before the
      // remaining lookups run.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.trips_count;
      TextView tripsCount = rootView.findViewById(id);
      if (tripsCount == null) {
        break missingId;
      }

      id = R.id.trips_total_distance;
      TextView tripsTotalDistance = rootView.findViewById(id);
      if (tripsTotalDistance == null) {
        break missingId;
      }

      id = R.id.trips_total_time;
      TextView tripsTotalTime = rootView.findViewById(id);
      if (tripsTotalTime == null) {
        break missingId;
      }

      return new TripsDataLayoutBinding((ConstraintLayout) rootView, guideline, guideline1,
          linearLayout, linearLayout3, linearLayout4, linearLayout5, textView2, textView3,
          textView5, tripsCount, tripsTotalDistance, tripsTotalTime);
    }
    // Only reached through a break; the exception text carries the resource name of the missing ID
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
