/*
 * Binds the recorder status layout: a section title, a divider, three guidelines, and nine
 * label/value TextView pairs covering auth, confidence, distance, last location, last trip,
 * motion, points, recorder, region and start time. inflate builds the view tree from
 * R.layout.fragment_recorder and hands its root to bind. bind resolves every id in declaration
 * order and either returns a fully populated binding or throws naming the first missing one.
 * Callers then write into the value views through the public fields and attach getRoot() where
 * needed.
 */
package com.norvelin.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.norvelin.whitelabel.R;

/**
 * Every view field is final and is set once by the private constructor, so a binding keeps
 * pointing at the same views for as long as it lives.
 */
public final class FragmentRecorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authLabel;

  /**
   * The value fields use camelCase names, but their layout ids are snake_case (authValue is
   * R.id.auth_value), while the label ids match their field names. Renaming an id in the layout
   * means changing the matching line in bind.
   */
  @NonNull
  public final TextView authValue;

  @NonNull
  public final TextView confidenceLabel;

  @NonNull
  public final TextView confidenceValue;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView distanceValue;

  /**
   * Typed as plain View, so the layout may use any view class for the divider without breaking
   * bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView lastLocationLabel;

  @NonNull
  public final TextView lastLocationValue;

  @NonNull
  public final TextView lastTripLabel;

  @NonNull
  public final TextView lastTripValue;

  @NonNull
  public final TextView motionLabel;

  @NonNull
  public final TextView motionValue;

  @NonNull
  public final TextView pointsLabel;

  @NonNull
  public final TextView pointsValue;

  @NonNull
  public final TextView recorderLabel;

  @NonNull
  public final TextView recorderValue;

  @NonNull
  public final TextView regionLabel;

  @NonNull
  public final TextView regionValue;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView startTimeLabel;

  @NonNull
  public final TextView startTimeValue;

  /**
   * The parameter order must match the argument order in bind's constructor call. Many parameters
   * share the TextView type, so swapping two of them would still compile and quietly bind the
   * wrong views.
   */
  private FragmentRecorderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authLabel,
      @NonNull TextView authValue, @NonNull TextView confidenceLabel,
      @NonNull TextView confidenceValue, @NonNull TextView distanceLabel,
      @NonNull TextView distanceValue, @NonNull View divider, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull TextView lastLocationLabel, @NonNull TextView lastLocationValue,
      @NonNull TextView lastTripLabel, @NonNull TextView lastTripValue,
      @NonNull TextView motionLabel, @NonNull TextView motionValue, @NonNull TextView pointsLabel,
      @NonNull TextView pointsValue, @NonNull TextView recorderLabel,
      @NonNull TextView recorderValue, @NonNull TextView regionLabel,
      @NonNull TextView regionValue, @NonNull TextView sectionTitle,
      @NonNull TextView startTimeLabel, @NonNull TextView startTimeValue) {
    this.rootView = rootView;
    this.authLabel = authLabel;
    this.authValue = authValue;
    this.confidenceLabel = confidenceLabel;
    this.confidenceValue = confidenceValue;
    this.distanceLabel = distanceLabel;
    this.distanceValue = distanceValue;
    this.divider = divider;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.lastLocationLabel = lastLocationLabel;
    this.lastLocationValue = lastLocationValue;
    this.lastTripLabel = lastTripLabel;
    this.lastTripValue = lastTripValue;
    this.motionLabel = motionLabel;
    this.motionValue = motionValue;
    this.pointsLabel = pointsLabel;
    this.pointsValue = pointsValue;
    this.recorderLabel = recorderLabel;
    this.recorderValue = recorderValue;
    this.regionLabel = regionLabel;
    this.regionValue = regionValue;
    this.sectionTitle = sectionTitle;
    this.startTimeLabel = startTimeLabel;
    this.startTimeValue = startTimeValue;
  }

  /**
   * Returns the same ConstraintLayout that bind cast, typed narrowly so callers can use
   * ConstraintLayout methods on it directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have nothing to resolve against and the
    // returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent. Attachment happens only through the explicit addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups succeed if the ids exist anywhere in rootView's subtree, but the final cast
   * requires rootView itself to be a ConstraintLayout.
   */
  @NonNull
  public static FragmentRecorderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed check breaks out of this labelled block past the return, so control reaches the
    // throw with id holding the last id tried. If authLabel and auth_value exist but
    // confidenceLabel does not, the message names confidenceLabel.
    missingId: {
      id = R.id.authLabel;
      // findViewById is generic, so a view that exists under this id but is not a TextView fails
      // with ClassCastException at this assignment instead of taking the missing-view path.
      TextView authLabel = rootView.findViewById(id);
      if (authLabel == null) {
        break missingId;
      }

      id = R.id.auth_value;
      TextView authValue = rootView.findViewById(id);
      if (authValue == null) {
        break missingId;
      }

      id = R.id.confidenceLabel;
      TextView confidenceLabel = rootView.findViewById(id);
      if (confidenceLabel == null) {
        break missingId;
      }

      id = R.id.confidence_value;
      TextView confidenceValue = rootView.findViewById(id);
      if (confidenceValue == null) {
        break missingId;
      }

      id = R.id.distanceLabel;
      TextView distanceLabel = rootView.findViewById(id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.distance_value;
      TextView distanceValue = rootView.findViewById(id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Guidelines take part in the null checks like every other view, so removing one from the
      // layout without dropping it here makes bind throw.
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

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.lastLocationLabel;
      TextView lastLocationLabel = rootView.findViewById(id);
      if (lastLocationLabel == null) {
        break missingId;
      }

      id = R.id.last_location_value;
      TextView lastLocationValue = rootView.findViewById(id);
      if (lastLocationValue == null) {
        break missingId;
      }

      id = R.id.lastTripLabel;
      TextView lastTripLabel = rootView.findViewById(id);
      if (lastTripLabel == null) {
        break missingId;
      }

      id = R.id.last_trip_value;
      TextView lastTripValue = rootView.findViewById(id);
      if (lastTripValue == null) {
        break missingId;
      }

      id = R.id.motionLabel;
      TextView motionLabel = rootView.findViewById(id);
      if (motionLabel == null) {
        break missingId;
      }

      id = R.id.motion_value;
      TextView motionValue = rootView.findViewById(id);
      if (motionValue == null) {
        break missingId;
      }

      id = R.id.pointsLabel;
      TextView pointsLabel = rootView.findViewById(id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = R.id.points_value;
      TextView pointsValue = rootView.findViewById(id);
      if (pointsValue == null) {
        break missingId;
      }

      id = R.id.recorderLabel;
      TextView recorderLabel = rootView.findViewById(id);
      if (recorderLabel == null) {
        break missingId;
      }

      id = R.id.recorder_value;
      TextView recorderValue = rootView.findViewById(id);
      if (recorderValue == null) {
        break missingId;
      }

      id = R.id.regionLabel;
      TextView regionLabel = rootView.findViewById(id);
      if (regionLabel == null) {
        break missingId;
      }

      id = R.id.region_value;
      TextView regionValue = rootView.findViewById(id);
      if (regionValue == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.startTimeLabel;
      TextView startTimeLabel = rootView.findViewById(id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.start_time_value;
      TextView startTimeValue = rootView.findViewById(id);
      if (startTimeValue == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root of the wrong class gives
      // ClassCastException, not the missing-view message.
      return new FragmentRecorderBinding((ConstraintLayout) rootView, authLabel, authValue,
          confidenceLabel, confidenceValue, distanceLabel, distanceValue, divider, guideline,
          guideline1, guideline2, lastLocationLabel, lastLocationValue, lastTripLabel,
          lastTripValue, motionLabel, motionValue, pointsLabel, pointsValue, recorderLabel,
          recorderValue, regionLabel, regionValue, sectionTitle, startTimeLabel, startTimeValue);
    }
    // Converts the failing numeric id into its full resource name for the message; this runs only
    // when the labelled block was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by an unchecked NullPointerException and never by a null return, which
    // keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
