/*
 * Holds typed references to every view in the trip detail layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate the layout without attaching it, optionally add
 * it to the parent, and pass the root to bind. bind looks up each id in a fixed order and wraps
 * the scores_layout subtree in a ScoreLineChartLayoutBinding. It either returns a fully populated
 * binding or throws NullPointerException naming the first id it could not find. Fields are final
 * and set once in the private constructor, so instances come only from bind or inflate.
 */
package com.norvelin.whitelabel.databinding;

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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvelin.whitelabel.R;

public final class FragmentTripDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so callers reach the root only through the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endLocation;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TabLayout intoTabLayout;

  @NonNull
  public final ViewPager2 introPager;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout map;

  /**
   * A nested binding rather than a view. It is built from the scores_layout view during bind, so
   * its progress bars and labels are reached as fields of scoresLayout.
   */
  @NonNull
  public final ScoreLineChartLayoutBinding scoresLayout;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView startLocation;

  @NonNull
  public final TextView time;

  /**
   * Takes only references that bind has already checked to be non-null; it performs no checks of
   * its own.
   */
  private FragmentTripDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout dateLayout, @NonNull TextView distance, @NonNull View divider,
      @NonNull View divider1, @NonNull TextView duration, @NonNull TextView endLocation,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ImageView imageView, @NonNull ImageView imageView1,
      @NonNull TabLayout intoTabLayout, @NonNull ViewPager2 introPager,
      @NonNull LinearLayout linearLayout, @NonNull FrameLayout map,
      @NonNull ScoreLineChartLayoutBinding scoresLayout, @NonNull TextView sectionTitle,
      @NonNull TextView startLocation, @NonNull TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.dateLayout = dateLayout;
    this.distance = distance;
    this.divider = divider;
    this.divider1 = divider1;
    this.duration = duration;
    this.endLocation = endLocation;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.intoTabLayout = intoTabLayout;
    this.introPager = introPager;
    this.linearLayout = linearLayout;
    this.map = map;
    this.scoresLayout = scoresLayout;
    this.sectionTitle = sectionTitle;
    this.startLocation = startLocation;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root: with a null parent and attachToParent false, the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, lets the inflater use parent only for layout
    // parameters; the view is added below instead. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_trip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripDetailBinding bind(@NonNull View rootView) {
    // Records the id of the view being looked up. After a break out of the labelled block it still
    // holds the first id whose lookup returned null, and the exception message names that id.
    int id;
    missingId: {
      id = R.id.date;
      // findViewById searches rootView and its descendants. The lookups run in this fixed order,
      // so if both date and distance are absent, only date is reported.
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = rootView.findViewById(R.id.dateLayout);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = rootView.findViewById(R.id.distance);
      if (distance == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(R.id.divider1);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = R.id.end_location;
      TextView endLocation = rootView.findViewById(R.id.end_location);
      if (endLocation == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(R.id.imageView1);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.intoTabLayout;
      TabLayout intoTabLayout = rootView.findViewById(R.id.intoTabLayout);
      if (intoTabLayout == null) {
        break missingId;
      }

      id = R.id.introPager;
      ViewPager2 introPager = rootView.findViewById(R.id.introPager);
      if (introPager == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = rootView.findViewById(R.id.map);
      if (map == null) {
        break missingId;
      }

      id = R.id.scores_layout;
      View scoresLayout = rootView.findViewById(R.id.scores_layout);
      if (scoresLayout == null) {
        break missingId;
      }
      // If scores_layout is present but lacks one of its own children,
      // ScoreLineChartLayoutBinding.bind throws with that inner id instead of breaking out here.
      ScoreLineChartLayoutBinding binding_scoresLayout = ScoreLineChartLayoutBinding.bind(scoresLayout);

      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(R.id.section_title);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.start_location;
      TextView startLocation = rootView.findViewById(R.id.start_location);
      if (startLocation == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // with ClassCastException after all lookups have succeeded.
      return new FragmentTripDetailBinding((ConstraintLayout) rootView, date, dateLayout, distance,
          divider, divider1, duration, endLocation, guideline, guideline1, guideline2, guideline3,
          imageView, imageView1, intoTabLayout, introPager, linearLayout, map, binding_scoresLayout,
          sectionTitle, startLocation, time);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing distance view gives a message ending in id/distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
