/*
 * Gives typed access to the four views of fragment_eco. Both inflate overloads inflate the layout
 * and pass the root to bind. bind finds eco, ecoBarChart, ecoChartTitle and ecoLabel by id in that
 * order and hands them, with the root cast to LinearLayout, to the private constructor. The first
 * view not found ends the search and throws NullPointerException with its resource name.
 */
package com.norvelin.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.norvelin.whitelabel.R;

/**
 * Holds the views of fragment_eco: the eco gauge with its label, and the chart title above the
 * emissions bar chart.
 */
public final class FragmentEcoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar eco;

  @NonNull
  public final BarChart ecoBarChart;

  @NonNull
  public final TextView ecoChartTitle;

  @NonNull
  public final TextView ecoLabel;

  private FragmentEcoBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar eco,
      @NonNull BarChart ecoBarChart, @NonNull TextView ecoChartTitle,
      @NonNull TextView ecoLabel) {
    this.rootView = rootView;
    this.eco = eco;
    this.ecoBarChart = ecoBarChart;
    this.ecoChartTitle = ecoChartTitle;
    this.ecoLabel = ecoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root still gets layout params from the parent.
    View root = inflater.inflate(R.layout.fragment_eco, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block at the first null keeps that view's id for the error.
    missingId: {
      id = R.id.eco;
      ProgressBar eco = rootView.findViewById(id);
      if (eco == null) {
        break missingId;
      }

      id = R.id.ecoBarChart;
      BarChart ecoBarChart = rootView.findViewById(id);
      if (ecoBarChart == null) {
        break missingId;
      }

      id = R.id.ecoChartTitle;
      TextView ecoChartTitle = rootView.findViewById(id);
      if (ecoChartTitle == null) {
        break missingId;
      }

      id = R.id.ecoLabel;
      TextView ecoLabel = rootView.findViewById(id);
      if (ecoLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentEcoBinding((LinearLayout) rootView, eco, ecoBarChart, ecoChartTitle,
          ecoLabel);
    }
    // getResourceName gives the package:type/entry form, so a missing label reads as
    // "...:id/ecoLabel" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
