/*
 * Binds the chart page layout, whose LinearLayout root holds a title, a subtitle, a horizontal bar
 * chart and a pie chart. inflate builds R.layout.fragment_safety_charts_pager and passes its root
 * to bind, which looks up the four children and throws naming the first id it cannot find.
 */
package com.norvelin.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.norvelin.whitelabel.R;

public final class FragmentSafetyChartsPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalBarChart barChart;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout baseLinear;

  @NonNull
  public final TextView chartSubtitle;

  @NonNull
  public final TextView chartTitle;

  @NonNull
  public final PieChart pieChart;

  private FragmentSafetyChartsPagerBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalBarChart barChart, @NonNull LinearLayout baseLinear,
      @NonNull TextView chartSubtitle, @NonNull TextView chartTitle, @NonNull PieChart pieChart) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.baseLinear = baseLinear;
    this.chartSubtitle = chartSubtitle;
    this.chartTitle = chartTitle;
    this.pieChart = pieChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyChartsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafetyChartsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; any attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_safety_charts_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafetyChartsPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.barChart;
      HorizontalBarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      // No lookup or null check applies here, since the root is never missing. The cast does run
      // before the remaining lookups, though, so a root that is not a LinearLayout throws
      // ClassCastException before chartSubtitle is checked.
      LinearLayout baseLinear = (LinearLayout) rootView;

      id = R.id.chartSubtitle;
      TextView chartSubtitle = rootView.findViewById(id);
      if (chartSubtitle == null) {
        break missingId;
      }

      id = R.id.chartTitle;
      TextView chartTitle = rootView.findViewById(id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      return new FragmentSafetyChartsPagerBinding((LinearLayout) rootView, barChart, baseLinear,
          chartSubtitle, chartTitle, pieChart);
    }
    // Reached only through a break, with id set to the first of barChart, chartSubtitle,
    // chartTitle or pieChart that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
