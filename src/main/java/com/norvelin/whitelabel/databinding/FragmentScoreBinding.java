/*
 * Holds typed references to the views of the score screen layout and to the ScoreVM it is bound
 * to, and offers static factories that inflate that layout or wrap an already inflated one. A
 * subclass sets every view field once through the protected constructor, so those fields never
 * change after creation. mViewmodel is the only mutable state here, and it is written only in the
 * subclass. Each inflate and bind path ends in a ViewDataBinding helper keyed by
 * R.layout.fragment_score, so a view given to bind must come from that layout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvelin.whitelabel.R;
import com.norvelin.whitelabel.view_model.ScoreVM;

@SuppressWarnings("unchecked")
public abstract class FragmentScoreBinding extends ViewDataBinding {
  @NonNull
  public final ScorePieChartLayoutBinding charts;

  @NonNull
  public final ProgressBar circularProgressbar;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView messageOfDay;

  @NonNull
  public final LinearLayout messageOfDayLayout;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final ProgressBar scoreLoader;

  @NonNull
  public final TextView sectionSubtitle;

  @NonNull
  public final TextView sectionTitle;

  @Bindable
  protected ScoreVM mViewmodel;

  protected FragmentScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScorePieChartLayoutBinding charts, ProgressBar circularProgressbar, View divider,
      Guideline guideline, Guideline guideline1, Guideline guideline2, Guideline guideline3,
      Guideline guideline4, TextView messageOfDay, LinearLayout messageOfDayLayout,
      TextView scoreLabel, ProgressBar scoreLoader, TextView sectionSubtitle,
      TextView sectionTitle) {
    // The base class receives the root and the count of observed fields before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.charts = charts;
    this.circularProgressbar = circularProgressbar;
    this.divider = divider;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.messageOfDay = messageOfDay;
    this.messageOfDayLayout = messageOfDayLayout;
    this.scoreLabel = scoreLabel;
    this.scoreLoader = scoreLoader;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
  }

  public abstract void setViewmodel(@Nullable ScoreVM viewmodel);

  @Nullable
  public ScoreVM getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is app-wide and is null when none has been set. The four-argument form
    // forwards it unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step. When attachToRoot is false, root only supplies
    // layout parameters and the new view stays detached.
    return ViewDataBinding.<FragmentScoreBinding>inflateInternal(inflater, R.layout.fragment_score, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false means the layout gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentScoreBinding>inflateInternal(inflater, R.layout.fragment_score, null, false, component);
  }

  @NonNull
  public static FragmentScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view. The cast holds only
    // when view was inflated from fragment_score.
    return (FragmentScoreBinding)bind(component, view, R.layout.fragment_score);
  }
}
