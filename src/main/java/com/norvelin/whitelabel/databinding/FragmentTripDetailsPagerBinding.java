/*
 * Gives typed access to the card in the trip details pager layout, which has a left and a right
 * icon, title and value. bind looks up the card and its six item views in a fixed order, then
 * builds the binding around the root cast to ConstraintLayout. inflate creates the layout and
 * forwards to bind, adding it to the parent only when asked.
 */
package com.norvelin.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.norvelin.whitelabel.R;

public final class FragmentTripDetailsPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardLayout;

  @NonNull
  public final ImageView itemIconLeft;

  @NonNull
  public final ImageView itemIconRight;

  @NonNull
  public final TextView itemTitleLeft;

  @NonNull
  public final TextView itemTitleRight;

  @NonNull
  public final TextView itemValueLeft;

  @NonNull
  public final TextView itemValueRight;

  /**
   * Only bind calls this, after it has found each argument to be non-null.
   */
  private FragmentTripDetailsPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardLayout, @NonNull ImageView itemIconLeft,
      @NonNull ImageView itemIconRight, @NonNull TextView itemTitleLeft,
      @NonNull TextView itemTitleRight, @NonNull TextView itemValueLeft,
      @NonNull TextView itemValueRight) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.itemIconLeft = itemIconLeft;
    this.itemIconRight = itemIconRight;
    this.itemTitleLeft = itemTitleLeft;
    this.itemTitleRight = itemTitleRight;
    this.itemValueLeft = itemValueLeft;
    this.itemValueRight = itemValueRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripDetailsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the returned root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripDetailsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout. When attachToParent is true, the root is added to
    // parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_trip_details_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripDetailsPagerBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break the message names the first view in this order
    // that is missing; card_layout is reported before any item view.
    int id;
    missingId: {
      id = R.id.card_layout;
      MaterialCardView cardLayout = rootView.findViewById(R.id.card_layout);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.item_icon_left;
      ImageView itemIconLeft = rootView.findViewById(R.id.item_icon_left);
      if (itemIconLeft == null) {
        break missingId;
      }

      id = R.id.item_icon_right;
      ImageView itemIconRight = rootView.findViewById(R.id.item_icon_right);
      if (itemIconRight == null) {
        break missingId;
      }

      id = R.id.item_title_left;
      TextView itemTitleLeft = rootView.findViewById(R.id.item_title_left);
      if (itemTitleLeft == null) {
        break missingId;
      }

      id = R.id.item_title_right;
      TextView itemTitleRight = rootView.findViewById(R.id.item_title_right);
      if (itemTitleRight == null) {
        break missingId;
      }

      id = R.id.item_value_left;
      TextView itemValueLeft = rootView.findViewById(R.id.item_value_left);
      if (itemValueLeft == null) {
        break missingId;
      }

      id = R.id.item_value_right;
      TextView itemValueRight = rootView.findViewById(R.id.item_value_right);
      if (itemValueRight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentTripDetailsPagerBinding((ConstraintLayout) rootView, cardLayout,
          itemIconLeft, itemIconRight, itemTitleLeft, itemTitleRight, itemValueLeft,
          itemValueRight);
    }
    // Reached only by breaking out of missingId. getResourceName converts the id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
