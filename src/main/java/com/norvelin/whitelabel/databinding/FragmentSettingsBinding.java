/*
 * Wraps the settings screen layout in an object holding the root ConstraintLayout and a typed,
 * non-null reference to each named view. Instances come only from bind, reached directly or
 * through inflate. bind looks up every required view under the given root in a fixed order and
 * builds the object from all of them. If any id is absent, it stops at the first one and throws
 * with that id's resource name. Nothing changes after construction, so a binding stays tied to the
 * view tree it was made from.
 */
package com.norvelin.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvelin.whitelabel.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every view field below is final, and none is null once built, because bind refuses to
   * construct the object while any of them is absent.
   */
  @NonNull
  public final TextView accessGroup;

  @NonNull
  public final SwitchMaterial activityEnabled;

  @NonNull
  public final LinearLayout activityGroup;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText driverEmail;

  @NonNull
  public final TextInputEditText driverName;

  @NonNull
  public final TextInputEditText driverPhone;

  @NonNull
  public final TextView driversNumber;

  @NonNull
  public final LinearLayout driversNumberGroup;

  @NonNull
  public final SwitchMaterial emailEnabled;

  @NonNull
  public final TextView fleetGroup;

  @NonNull
  public final LinearLayout fleetMemberGroup;

  @NonNull
  public final ImageView fleetMemberStatus;

  @NonNull
  public final TextView fleetName;

  @NonNull
  public final LinearLayout fleetNameGroup;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineleft;

  @NonNull
  public final TextInputLayout locationField;

  @NonNull
  public final RelativeLayout locationGroup;

  @NonNull
  public final TextInputEditText locationPermission;

  @NonNull
  public final TextView locationWarning;

  @NonNull
  public final RelativeLayout mailGroup;

  @NonNull
  public final SwitchMaterial nameEnabled;

  @NonNull
  public final RelativeLayout nameGroup;

  @NonNull
  public final LinearLayout notificationGroup;

  @NonNull
  public final SwitchMaterial notificationsEnabled;

  @NonNull
  public final ImageView openPermissions;

  @NonNull
  public final SwitchMaterial phoneEnabled;

  @NonNull
  public final RelativeLayout phoneGroup;

  @NonNull
  public final Button reEnter;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView settingsGroup;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputLayout textField;

  @NonNull
  public final TextInputLayout textField1;

  @NonNull
  public final TextInputLayout textField2;

  @NonNull
  public final TextView username;

  @NonNull
  public final LinearLayout usernameGroup;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * present.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accessGroup, @NonNull SwitchMaterial activityEnabled,
      @NonNull LinearLayout activityGroup, @NonNull Button contactButton, @NonNull View divider,
      @NonNull TextInputEditText driverEmail, @NonNull TextInputEditText driverName,
      @NonNull TextInputEditText driverPhone, @NonNull TextView driversNumber,
      @NonNull LinearLayout driversNumberGroup, @NonNull SwitchMaterial emailEnabled,
      @NonNull TextView fleetGroup, @NonNull LinearLayout fleetMemberGroup,
      @NonNull ImageView fleetMemberStatus, @NonNull TextView fleetName,
      @NonNull LinearLayout fleetNameGroup, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineleft, @NonNull TextInputLayout locationField,
      @NonNull RelativeLayout locationGroup, @NonNull TextInputEditText locationPermission,
      @NonNull TextView locationWarning, @NonNull RelativeLayout mailGroup,
      @NonNull SwitchMaterial nameEnabled, @NonNull RelativeLayout nameGroup,
      @NonNull LinearLayout notificationGroup, @NonNull SwitchMaterial notificationsEnabled,
      @NonNull ImageView openPermissions, @NonNull SwitchMaterial phoneEnabled,
      @NonNull RelativeLayout phoneGroup, @NonNull Button reEnter, @NonNull TextView sectionTitle,
      @NonNull TextView settingsGroup, @NonNull Button submitButton,
      @NonNull TextInputLayout textField, @NonNull TextInputLayout textField1,
      @NonNull TextInputLayout textField2, @NonNull TextView username,
      @NonNull LinearLayout usernameGroup) {
    this.rootView = rootView;
    this.accessGroup = accessGroup;
    this.activityEnabled = activityEnabled;
    this.activityGroup = activityGroup;
    this.contactButton = contactButton;
    this.divider = divider;
    this.driverEmail = driverEmail;
    this.driverName = driverName;
    this.driverPhone = driverPhone;
    this.driversNumber = driversNumber;
    this.driversNumberGroup = driversNumberGroup;
    this.emailEnabled = emailEnabled;
    this.fleetGroup = fleetGroup;
    this.fleetMemberGroup = fleetMemberGroup;
    this.fleetMemberStatus = fleetMemberStatus;
    this.fleetName = fleetName;
    this.fleetNameGroup = fleetNameGroup;
    this.guidelineRight = guidelineRight;
    this.guidelineleft = guidelineleft;
    this.locationField = locationField;
    this.locationGroup = locationGroup;
    this.locationPermission = locationPermission;
    this.locationWarning = locationWarning;
    this.mailGroup = mailGroup;
    this.nameEnabled = nameEnabled;
    this.nameGroup = nameGroup;
    this.notificationGroup = notificationGroup;
    this.notificationsEnabled = notificationsEnabled;
    this.openPermissions = openPermissions;
    this.phoneEnabled = phoneEnabled;
    this.phoneGroup = phoneGroup;
    this.reEnter = reEnter;
    this.sectionTitle = sectionTitle;
    this.settingsGroup = settingsGroup;
    this.submitButton = submitButton;
    this.textField = textField;
    this.textField1 = textField1;
    this.textField2 = textField2;
    this.username = username;
    this.usernameGroup = usernameGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the new root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns the layout's own root rather than
    // parent, since that root is what bind must search. Attaching is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      // Adds the root as the last child of parent, keeping the layout parameters the inflater
      // derived from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it names exactly the view that was not
    // found.
    int id;
    // Labeled block used as a single exit. Any failed lookup breaks out to the error path after
    // the block, and only a complete set of lookups reaches the return inside it.
    missingId: {
      id = R.id.accessGroup;
      // findViewById searches rootView and all its descendants. The assignment casts the result,
      // so a view with this id but a different class throws ClassCastException here instead of
      // taking the missing-id path.
      TextView accessGroup = rootView.findViewById(id);
      if (accessGroup == null) {
        break missingId;
      }

      // The order of these lookups decides which id the error names when several views are absent;
      // only the first one in this sequence is reported.
      id = R.id.activityEnabled;
      SwitchMaterial activityEnabled = rootView.findViewById(id);
      if (activityEnabled == null) {
        break missingId;
      }

      id = R.id.activityGroup;
      LinearLayout activityGroup = rootView.findViewById(id);
      if (activityGroup == null) {
        break missingId;
      }

      // Some resource ids use underscores and others camelCase, while each local takes the
      // camelCase form, so R.id.contact_button becomes contactButton.
      id = R.id.contact_button;
      Button contactButton = rootView.findViewById(id);
      if (contactButton == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this id passes the cast.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Worked case: if driver_phone is absent, the lookups for driver_email and driver_name
      // succeed, then id is set to R.id.driver_phone. findViewById returns null, and the break
      // carries that id to the message.
      id = R.id.driver_email;
      TextInputEditText driverEmail = rootView.findViewById(id);
      if (driverEmail == null) {
        break missingId;
      }

      id = R.id.driver_name;
      TextInputEditText driverName = rootView.findViewById(id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driver_phone;
      TextInputEditText driverPhone = rootView.findViewById(id);
      if (driverPhone == null) {
        break missingId;
      }

      id = R.id.driversNumber;
      TextView driversNumber = rootView.findViewById(id);
      if (driversNumber == null) {
        break missingId;
      }

      id = R.id.driversNumberGroup;
      LinearLayout driversNumberGroup = rootView.findViewById(id);
      if (driversNumberGroup == null) {
        break missingId;
      }

      // Each switch is required on its own. A layout that drops one switch but keeps its
      // surrounding group still makes bind throw.
      id = R.id.emailEnabled;
      SwitchMaterial emailEnabled = rootView.findViewById(id);
      if (emailEnabled == null) {
        break missingId;
      }

      id = R.id.fleetGroup;
      TextView fleetGroup = rootView.findViewById(id);
      if (fleetGroup == null) {
        break missingId;
      }

      id = R.id.fleetMemberGroup;
      LinearLayout fleetMemberGroup = rootView.findViewById(id);
      if (fleetMemberGroup == null) {
        break missingId;
      }

      id = R.id.fleetMemberStatus;
      ImageView fleetMemberStatus = rootView.findViewById(id);
      if (fleetMemberStatus == null) {
        break missingId;
      }

      id = R.id.fleetName;
      TextView fleetName = rootView.findViewById(id);
      if (fleetName == null) {
        break missingId;
      }

      id = R.id.fleetNameGroup;
      LinearLayout fleetNameGroup = rootView.findViewById(id);
      if (fleetNameGroup == null) {
        break missingId;
      }

      // Both guidelines are required even though a Guideline draws nothing, so removing either one
      // from the layout makes bind throw.
      id = R.id.guidelineRight;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineleft;
      Guideline guidelineleft = rootView.findViewById(id);
      if (guidelineleft == null) {
        break missingId;
      }

      id = R.id.locationField;
      TextInputLayout locationField = rootView.findViewById(id);
      if (locationField == null) {
        break missingId;
      }

      id = R.id.locationGroup;
      RelativeLayout locationGroup = rootView.findViewById(id);
      if (locationGroup == null) {
        break missingId;
      }

      // Found as a TextInputEditText, unlike the location switches one might expect, so the layout
      // must keep this id on a text input.
      id = R.id.location_permission;
      TextInputEditText locationPermission = rootView.findViewById(id);
      if (locationPermission == null) {
        break missingId;
      }

      id = R.id.location_warning;
      TextView locationWarning = rootView.findViewById(id);
      if (locationWarning == null) {
        break missingId;
      }

      id = R.id.mailGroup;
      RelativeLayout mailGroup = rootView.findViewById(id);
      if (mailGroup == null) {
        break missingId;
      }

      id = R.id.nameEnabled;
      SwitchMaterial nameEnabled = rootView.findViewById(id);
      if (nameEnabled == null) {
        break missingId;
      }

      id = R.id.nameGroup;
      RelativeLayout nameGroup = rootView.findViewById(id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.notificationGroup;
      LinearLayout notificationGroup = rootView.findViewById(id);
      if (notificationGroup == null) {
        break missingId;
      }

      id = R.id.notificationsEnabled;
      SwitchMaterial notificationsEnabled = rootView.findViewById(id);
      if (notificationsEnabled == null) {
        break missingId;
      }

      // Looked up as an ImageView, so replacing it in the layout with a view of another class
      // throws ClassCastException rather than the missing-id error.
      id = R.id.open_permissions;
      ImageView openPermissions = rootView.findViewById(id);
      if (openPermissions == null) {
        break missingId;
      }

      id = R.id.phoneEnabled;
      SwitchMaterial phoneEnabled = rootView.findViewById(id);
      if (phoneEnabled == null) {
        break missingId;
      }

      id = R.id.phoneGroup;
      RelativeLayout phoneGroup = rootView.findViewById(id);
      if (phoneGroup == null) {
        break missingId;
      }

      id = R.id.re_enter;
      Button reEnter = rootView.findViewById(id);
      if (reEnter == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.settingsGroup;
      TextView settingsGroup = rootView.findViewById(id);
      if (settingsGroup == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The three TextInputLayout ids differ only by a numeric suffix, and each is looked up
      // separately. A layout with only some of them fails at the first absent one.
      id = R.id.textField;
      TextInputLayout textField = rootView.findViewById(id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.textField1;
      TextInputLayout textField1 = rootView.findViewById(id);
      if (textField1 == null) {
        break missingId;
      }

      id = R.id.textField2;
      TextInputLayout textField2 = rootView.findViewById(id);
      if (textField2 == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // Final lookup. Passing this check means all required views were found.
      id = R.id.usernameGroup;
      LinearLayout usernameGroup = rootView.findViewById(id);
      if (usernameGroup == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every lookup, so a root of another
      // class fails only once all child ids have been found.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, accessGroup,
          activityEnabled, activityGroup, contactButton, divider, driverEmail, driverName,
          driverPhone, driversNumber, driversNumberGroup, emailEnabled, fleetGroup,
          fleetMemberGroup, fleetMemberStatus, fleetName, fleetNameGroup, guidelineRight,
          guidelineleft, locationField, locationGroup, locationPermission, locationWarning,
          mailGroup, nameEnabled, nameGroup, notificationGroup, notificationsEnabled,
          openPermissions, phoneEnabled, phoneGroup, reEnter, sectionTitle, settingsGroup,
          submitButton, textField, textField1, textField2, username, usernameGroup);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // and throws Resources.NotFoundException if rootView's resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
