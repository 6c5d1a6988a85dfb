/*
 * Holds a ProgressBar and a TextView for each of eco, safety and wear, plus linearLayout2, under a
 * ConstraintLayout root. It can be bound on its own through inflate and bind.
 * FragmentTripDetailBinding.bind also passes its scores_layout view here. bind checks the seven
 * ids in a fixed order and throws NullPointerException naming the first one absent, so an
 * incomplete scores_layout aborts the parent binding too.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvelin.whitelabel.R;

public final class ScoreLineChartLayoutBinding implements ViewBinding {
  /**
   * When bound from FragmentTripDetailBinding this is the scores_layout view itself, so that view
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar ecoProgressBar;

  @NonNull
  public final TextView ecoProgressLabel;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ProgressBar safetyProgressBar;

  @NonNull
  public final TextView safetyProgressLabel;

  @NonNull
  public final ProgressBar wearProgressBar;

  @NonNull
  public final TextView wearProgressLabel;

  private ScoreLineChartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar ecoProgressBar, @NonNull TextView ecoProgressLabel,
      @NonNull LinearLayout linearLayout2, @NonNull ProgressBar safetyProgressBar,
      @NonNull TextView safetyProgressLabel, @NonNull ProgressBar wearProgressBar,
      @NonNull TextView wearProgressLabel) {
    this.rootView = rootView;
    this.ecoProgressBar = ecoProgressBar;
    this.ecoProgressLabel = ecoProgressLabel;
    this.linearLayout2 = linearLayout2;
    this.safetyProgressBar = safetyProgressBar;
    this.safetyProgressLabel = safetyProgressLabel;
    this.wearProgressBar = wearProgressBar;
    this.wearProgressLabel = wearProgressLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreLineChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreLineChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. With attachToParent true the root is added below, and
    // a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.score_line_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreLineChartLayoutBinding bind(@NonNull View rootView) {
    // Holds the id under test, so after a break the message names the missing view:
    // safety_progress_bar if the eco views exist but it does not.
    int id;
    missingId: {
      id = R.id.eco_progress_bar;
      ProgressBar ecoProgressBar = rootView.findViewById(R.id.eco_progress_bar);
      if (ecoProgressBar == null) {
        break missingId;
      }

      id = R.id.eco_progress_label;
      TextView ecoProgressLabel = rootView.findViewById(R.id.eco_progress_label);
      if (ecoProgressLabel == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.safety_progress_bar;
      ProgressBar safetyProgressBar = rootView.findViewById(R.id.safety_progress_bar);
      if (safetyProgressBar == null) {
        break missingId;
      }

      id = R.id.safety_progress_label;
      TextView safetyProgressLabel = rootView.findViewById(R.id.safety_progress_label);
      if (safetyProgressLabel == null) {
        break missingId;
      }

      id = R.id.wear_progress_bar;
      ProgressBar wearProgressBar = rootView.findViewById(R.id.wear_progress_bar);
      if (wearProgressBar == null) {
        break missingId;
      }

      id = R.id.wear_progress_label;
      TextView wearProgressLabel = rootView.findViewById(R.id.wear_progress_label);
      if (wearProgressLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any other root type, even after all seven lookups
      // succeed.
      return new ScoreLineChartLayoutBinding((ConstraintLayout) rootView, ecoProgressBar,
          ecoProgressLabel, linearLayout2, safetyProgressBar, safetyProgressLabel, wearProgressBar,
          wearProgressLabel);
    }
    // Reached only by a break. When called from FragmentTripDetailBinding.bind, this exception
    // passes out of that method unchanged and names this inner id rather than scores_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
