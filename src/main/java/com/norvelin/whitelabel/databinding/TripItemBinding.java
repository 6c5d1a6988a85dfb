/*
 * Binds the trip_item row layout, which has a LinearLayout root, to typed references: date, time,
 * duration, distance, start and end location text, two images, a divider, a detail button and a
 * nested score chart. The inflate overloads create the view and delegate to bind. bind resolves
 * each ID in declaration order and wraps the scores_layout subtree in its own
 * ScoreLineChartLayoutBinding. It then either returns a complete binding or throws, naming the
 * first missing ID.
 */
package com.norvelin.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvelin.whitelabel.R;

public final class TripItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button detailButton;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endLocation;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  /**
   * Holds a nested binding rather than a View, so the chart's children are reached through this
   * object.
   */
  @NonNull
  public final ScoreLineChartLayoutBinding scoresLayout;

  @NonNull
  public final TextView startLocation;

  @NonNull
  public final TextView time;

  private TripItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull Button detailButton, @NonNull TextView distance, @NonNull View divider,
      @NonNull TextView duration, @NonNull TextView endLocation, @NonNull ImageView imageView,
      @NonNull ImageView imageView1, @NonNull ScoreLineChartLayoutBinding scoresLayout,
      @NonNull TextView startLocation, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.detailButton = detailButton;
    this.distance = distance;
    this.divider = divider;
    this.duration = duration;
    this.endLocation = endLocation;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.scoresLayout = scoresLayout;
    this.startLocation = startLocation;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached with no parent, so no parent-derived layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the row is added by addView only when
    // requested. A true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.trip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every lookup, breaking out of this block leaves it at the
    // failing ID. If only time is missing, every earlier lookup succeeds and the error names time.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.detailButton;
      Button detailButton = rootView.findViewById(id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View, so any widget type with this ID satisfies the binding.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.end_location;
      TextView endLocation = rootView.findViewById(id);
      if (endLocation == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.scores_layout;
      View scoresLayout = rootView.findViewById(id);
      if (scoresLayout == null) {
        break missingId;
      }
      // The subtree found under scores_layout, not the row root, is handed to the nested bind.
      // This runs before the start_location and time checks, so any exception it throws ends this
      // method before those lookups.
      ScoreLineChartLayoutBinding binding_scoresLayout = ScoreLineChartLayoutBinding.bind(scoresLayout);

      id = R.id.start_location;
      TextView startLocation = rootView.findViewById(id);
      if (startLocation == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout; any other root type fails with a
      // ClassCastException, but only after every lookup has succeeded.
      return new TripItemBinding((LinearLayout) rootView, date, detailButton, distance, divider,
          duration, endLocation, imageView, imageView1, binding_scoresLayout, startLocation, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
