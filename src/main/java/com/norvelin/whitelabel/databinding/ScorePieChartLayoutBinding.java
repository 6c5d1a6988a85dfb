/*
 * Binds the views of the score_pie_chart_layout resource to typed fields: three ProgressBar and
 * label pairs for eco, safety and wear plus a LinearLayout, under a ConstraintLayout root. Both
 * inflate overloads end in bind, which looks up each child by ID in a fixed order. It then either
 * builds the binding with every reference or throws, naming the first ID it could not find.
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

public final class ScorePieChartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar eco;

  @NonNull
  public final TextView ecoLabel;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ProgressBar safety;

  @NonNull
  public final TextView safetyLabel;

  @NonNull
  public final ProgressBar wear;

  @NonNull
  public final TextView wearLabel;

  private ScorePieChartLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar eco,
      @NonNull TextView ecoLabel, @NonNull LinearLayout linearLayout2, @NonNull ProgressBar safety,
      @NonNull TextView safetyLabel, @NonNull ProgressBar wear, @NonNull TextView wearLabel) {
    this.rootView = rootView;
    this.eco = eco;
    this.ecoLabel = ecoLabel;
    this.linearLayout2 = linearLayout2;
    this.safety = safety;
    this.safetyLabel = safetyLabel;
    this.wear = wear;
    this.wearLabel = wearLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorePieChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorePieChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies matching layout parameters, and the
    // explicit addView below does the attaching. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.score_pie_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorePieChartLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labeled block leaves id
    // holding the first missing view. For example, if wear is absent, eco, eco_label,
    // linearLayout2, safety and safety_label are found, and the exception names wear.
    missingId: {
      id = R.id.eco;
      ProgressBar eco = rootView.findViewById(id);
      if (eco == null) {
        break missingId;
      }

      id = R.id.eco_label;
      TextView ecoLabel = rootView.findViewById(id);
      if (ecoLabel == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.safety;
      ProgressBar safety = rootView.findViewById(id);
      if (safety == null) {
        break missingId;
      }

      id = R.id.safety_label;
      TextView safetyLabel = rootView.findViewById(id);
      if (safetyLabel == null) {
        break missingId;
      }

      id = R.id.wear;
      ProgressBar wear = rootView.findViewById(id);
      if (wear == null) {
        break missingId;
      }

      id = R.id.wearLabel;
      TextView wearLabel = rootView.findViewById(id);
      if (wearLabel == null) {
        break missingId;
      }

      return new ScorePieChartLayoutBinding((ConstraintLayout) rootView, eco, ecoLabel,
          linearLayout2, safety, safetyLabel, wear, wearLabel);
    }
    // Reached only through a break; the resource name makes the message readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
