/*
 * Binds the safety screen layout: a section title, a divider, two guidelines, a tab layout, a
 * ViewPager2, a progress bar with its label and container, and a chart host view. inflate builds
 * R.layout.fragment_safety and passes the root to bind. bind resolves each id in turn and builds
 * the binding only when all ten are present; otherwise it throws naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.norvelin.whitelabel.R;
import com.norvelin.whitelabel.utils.NestedScrollableHost;

public final class FragmentSafetyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as NestedScrollableHost, so the view with this id must be that class or a subclass; any
   * other class fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final NestedScrollableHost chartLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TabLayout intoTabLayout;

  @NonNull
  public final ViewPager2 introPager;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final ProgressBar safety;

  @NonNull
  public final TextView safetyLabel;

  @NonNull
  public final TextView sectionTitle;

  private FragmentSafetyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollableHost chartLayout, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull TabLayout intoTabLayout, @NonNull ViewPager2 introPager,
      @NonNull RelativeLayout progressBarLayout, @NonNull ProgressBar safety,
      @NonNull TextView safetyLabel, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.divider = divider;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.intoTabLayout = intoTabLayout;
    this.introPager = introPager;
    this.progressBarLayout = progressBarLayout;
    this.safety = safety;
    this.safetyLabel = safetyLabel;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView below, so bind
    // always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafetyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A missing view breaks out of this block with id left on that view's id, skipping the return
    // and falling through to the throw. Lookups run in declaration order, so if both introPager
    // and safety are missing, only introPager is reported.
    missingId: {
      id = R.id.chartLayout;
      NestedScrollableHost chartLayout = rootView.findViewById(id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.intoTabLayout;
      TabLayout intoTabLayout = rootView.findViewById(id);
      if (intoTabLayout == null) {
        break missingId;
      }

      id = R.id.introPager;
      ViewPager2 introPager = rootView.findViewById(id);
      if (introPager == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      RelativeLayout progressBarLayout = rootView.findViewById(id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.safety;
      ProgressBar safety = rootView.findViewById(id);
      if (safety == null) {
        break missingId;
      }

      id = R.id.safetyLabel;
      TextView safetyLabel = rootView.findViewById(id);
      if (safetyLabel == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup has succeeded, so a wrong root type
      // surfaces here as ClassCastException.
      return new FragmentSafetyBinding((ConstraintLayout) rootView, chartLayout, divider,
          guideline, guideline1, intoTabLayout, introPager, progressBarLayout, safety, safetyLabel,
          sectionTitle);
    }
    // getResourceName expands the numeric id to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
