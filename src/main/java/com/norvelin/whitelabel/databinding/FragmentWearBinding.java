/*
 * Exposes the views of the wear layout: a ProgressBar with its label, a HorizontalBarChart with
 * title and subtitle text, a section title, a divider and two guidelines, all under a
 * ConstraintLayout root. inflate builds the layout detached, attaches it to the parent only on
 * request and hands the root to bind. bind resolves all ten ids in a fixed sequence and returns
 * the binding only when each one is present. Otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.norvelin.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.norvelin.whitelabel.R;

public final class FragmentWearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final TextView sectionTitle;

  /**
   * The ProgressBar with id wear. Its progress is set by callers; this class only locates it.
   */
  @NonNull
  public final ProgressBar wear;

  /**
   * A chart view from the imported charting library. bind only locates it, so the caller must
   * apply data and styling.
   */
  @NonNull
  public final HorizontalBarChart wearBarChart;

  @NonNull
  public final TextView wearChartSubtitle;

  @NonNull
  public final TextView wearChartTitle;

  @NonNull
  public final TextView wearLabel;

  private FragmentWearBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull RelativeLayout progressBarLayout, @NonNull TextView sectionTitle,
      @NonNull ProgressBar wear, @NonNull HorizontalBarChart wearBarChart,
      @NonNull TextView wearChartSubtitle, @NonNull TextView wearChartTitle,
      @NonNull TextView wearLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.progressBarLayout = progressBarLayout;
    this.sectionTitle = sectionTitle;
    this.wear = wear;
    this.wearBarChart = wearBarChart;
    this.wearChartSubtitle = wearChartSubtitle;
    this.wearChartTitle = wearChartTitle;
    this.wearLabel = wearLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWearBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached instance; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind runs on the new root itself. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWearBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the exception after the labelled block names exactly
    // the view that was missing.
    int id;
    missingId: {
      // The order below decides which id is reported when several are missing: with guideline1 and
      // wearLabel both absent, the message names guideline1.
      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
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

      id = R.id.progressBarLayout;
      RelativeLayout progressBarLayout = rootView.findViewById(R.id.progressBarLayout);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(R.id.section_title);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.wear;
      ProgressBar wear = rootView.findViewById(R.id.wear);
      if (wear == null) {
        break missingId;
      }

      id = R.id.wear_bar_chart;
      HorizontalBarChart wearBarChart = rootView.findViewById(R.id.wear_bar_chart);
      if (wearBarChart == null) {
        break missingId;
      }

      id = R.id.wearChartSubtitle;
      TextView wearChartSubtitle = rootView.findViewById(R.id.wearChartSubtitle);
      if (wearChartSubtitle == null) {
        break missingId;
      }

      id = R.id.wearChartTitle;
      TextView wearChartTitle = rootView.findViewById(R.id.wearChartTitle);
      if (wearChartTitle == null) {
        break missingId;
      }

      id = R.id.wearLabel;
      TextView wearLabel = rootView.findViewById(R.id.wearLabel);
      if (wearLabel == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException,
      // even though every child was found.
      return new FragmentWearBinding((ConstraintLayout) rootView, divider, guideline, guideline1,
          progressBarLayout, sectionTitle, wear, wearBarChart, wearChartSubtitle, wearChartTitle,
          wearLabel);
    }
    // Only reached after a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
