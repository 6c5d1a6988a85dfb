/*
 * Settings screen for viewing and editing the driver profile, and for reaching app permissions,
 * email contact and re-configuration. Fields are filled once from MotionSSDK when the view is
 * created. Each editable field is paired with a switch: turning a switch off clears its field, and
 * focus changes turn the switch on or off. Submitting passes the three values to SettingsVM. The
 * view model's status LiveData then drives a loader and a snackbar result message.
 */
package com.norvelin.whitelabel.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.models.api_response.Driver
import com.norvelin.sdk.client.permissions.PermissionUtil
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.databinding.FragmentSettingsBinding
import com.norvelin.whitelabel.enums.State
import com.norvelin.whitelabel.view_model.SettingsVM
import java.util.Locale

class SettingsFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingsBinding

    private val viewModel: SettingsVM by viewModels()

    /**
     * Read once when the fragment is constructed, so a later change to MotionSSDK.driver is not
     * shown until the fragment is recreated.
     */
    private val driver: Driver? = MotionSSDK.driver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; states other
        // than the three handled are ignored.
        viewModel.status.observe(viewLifecycleOwner) {
            when (it) {
                State.RUNNING -> {
                    uiResolution.showLoader()
                }
                State.SUCCESS -> {
                    uiResolution.hideLoader()
                    // Clearing focus fires the focus listeners below, so any field left empty
                    // after a successful save also has its switch turned off.
                    binding.driverName.clearFocus()
                    binding.driverEmail.clearFocus()
                    binding.driverPhone.clearFocus()

                    showStatus("Successfully updated user")
                }
                State.ERROR -> {
                    uiResolution.hideLoader()
                    showStatus("An error occurred while updating the profile, please try again")
                }
                else -> {
                }
            }
        }

        binding.username.text = MotionSSDK.username?.lowercase(Locale.getDefault())


        // An empty fleet name shows a cross icon and "-"; any other value, including null, shows a
        // tick and the name itself.
        binding.fleetMemberStatus.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (MotionSSDK.fleetName == "") R.drawable.ic_cross else R.drawable.ic_tick
            )
        )
        binding.fleetName.text =
            if (MotionSSDK.fleetName == "") "-" else MotionSSDK.fleetName

        binding.driverName.setText(driver?.name)
        binding.driverEmail.setText(driver?.email)
        binding.driverPhone.setText(driver?.phoneNumber)

        // Set only here, so the switch does not follow permission changes made while the screen
        // stays open.
        binding.activityEnabled.isChecked = PermissionUtil.hasActivityPermission(requireContext())


        binding.openPermissions.setOnClickListener {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${requireActivity().packageName}")
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The settings screen opens in its own task rather than on top of this activity's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.locationWarning.visibility = View.VISIBLE
        }

        binding.contactButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("info@mail.example"))

            // If no activity can take the chooser intent, a snackbar is shown instead of letting
            // the exception escape.
            try {
                startActivity(Intent.createChooser(intent, "Send email using..."))
            } catch (ex: ActivityNotFoundException) {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "No email clients installed.",
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

        binding.submitButton.setOnClickListener {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the fragment view's window token, so it requires the view to exist, which holds
            // inside this click handler.
            imm.hideSoftInputFromWindow(requireView().windowToken, 0)

            // A field whose switch is off is sent as an empty string whatever it displays, for
            // example name on and email off gives (name text, "", phone or "").
            viewModel.updateDriver(
                if (binding.nameEnabled.isChecked)
                    binding.driverName.text.toString() else "",
                if (binding.emailEnabled.isChecked)
                    binding.driverEmail.text.toString() else "",
                if (binding.phoneEnabled.isChecked)
                    binding.driverPhone.text.toString() else ""
            )
        }

        binding.reEnter.setOnClickListener {
            MotionSSDK.updateDeviceId("0")
            navController.navigate(R.id.actionConfiguration)
        }

        // Set before the listener is attached, so this initial state never triggers the clearing
        // below; a null or empty name starts with the switch off.
        binding.nameEnabled.isChecked = driver?.name != null && driver.name != ""
        binding.nameEnabled.setOnCheckedChangeListener { _, b ->
            if (!b) {
                binding.driverName.setText("")
            }
        }

        binding.emailEnabled.isChecked = driver?.email != null && driver.email != ""
        binding.emailEnabled.setOnCheckedChangeListener { _, b ->
            if (!b) {
                binding.driverEmail.setText("")
            }
        }

        binding.phoneEnabled.isChecked = driver?.phoneNumber != null && driver.phoneNumber != ""
        binding.phoneEnabled.setOnCheckedChangeListener { _, b ->
            if (!b) {
                binding.driverPhone.setText("")
            }
        }

        // A field keeps its switch on while focused or while it holds text
        binding.driverName.setOnFocusChangeListener { _, b ->
            binding.nameEnabled.isChecked = b || binding.driverName.text.isNullOrEmpty().not()
        }
        // Gaining focus always turns the switch on. Losing focus with empty text turns it off,
        // which triggers the clearing listener on an already empty field.
        binding.driverEmail.setOnFocusChangeListener { _, b ->
            binding.emailEnabled.isChecked = b || binding.driverEmail.text.isNullOrEmpty().not()
        }
        binding.driverPhone.setOnFocusChangeListener { _, b ->
            binding.phoneEnabled.isChecked = b || binding.driverPhone.text.isNullOrEmpty().not()
        }
    }

    /**
     * Anchored to the activity's content view, so the message still shows even if this fragment's
     * own layout has no suitable parent for it.
     */
    private fun showStatus(msg: String) {
        Snackbar.make(
            requireActivity().findViewById(android.R.id.content),
            msg,
            Snackbar.LENGTH_LONG
        ).show()
    }
}
