/*
 * Collects a six-digit configuration code through six masked single-digit boxes and passes it to
 * ConfigurationVM. All boxes share one watcher behaviour that copies their joined texts into the
 * hidden editText_enter_mpin field and moves focus rightward, so the next button only reads that
 * field. Results come back through the configured LiveData: true opens the pager, false clears
 * every box and shows an error. When Utils.isFirstRun returns false the screen is skipped straight
 * to the pager.
 */
package com.norvelin.whitelabel.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.extensions.navigateSafe
import com.norvelin.whitelabel.utils.Utils
import com.norvelin.whitelabel.view_model.ConfigurationVM
import com.norvelin.whitelabel.databinding.FragmentPinCodeBinding

class ConfigurationFragment : BaseFragment() {

    override fun layoutRes(): Int = R.layout.fragment_pin_code

    private val viewModel: ConfigurationVM by viewModels()

    // The code-entry views of fragment_pin_code, under the names this screen uses.
    private val binding get() = FragmentPinCodeBinding.bind(requireView())
    /**
     * These getters go through binding, which binds the current view anew on each read, so they
     * work only while the fragment has a view; requireView throws before onViewCreated or after
     * the view is destroyed.
     */
    private val editText_enter_mpin get() = binding.editTextEnterMpin
    private val next_button get() = binding.nextButton
    private val digit1 get() = binding.digit1
    private val digit2 get() = binding.digit2
    private val digit3 get() = binding.digit3
    private val digit4 get() = binding.digit4
    private val digit5 get() = binding.digit5
    private val digit6 get() = binding.digit6

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When Utils.isFirstRun reports false, the code screen is bypassed by opening the pager
        // straight away.
        if (!Utils.isFirstRun(requireContext()))
            navController.navigateSafe(ConfigurationFragmentDirections.openPager())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        uiResolution.hideLoader()

        // Observed with viewLifecycleOwner so the observer is removed with the view; each result
        // first hides the loader that the next button showed.
        viewModel.configured.observe(viewLifecycleOwner, object : Observer<Boolean> {

            override fun onChanged(value: Boolean) {

                uiResolution.hideLoader()
                if (value) {
                    navController.navigateSafe(ConfigurationFragmentDirections.openPager())
                } else {
                    clearCode()
                    // The view model's own message is used when non-null, otherwise the generic
                    // invalid-code string.
                    val msg = viewModel.errorConfigurationMessage ?: getString(R.string.invalid_configuration_code)
                    Snackbar.make(requireView(), msg.toString(), Snackbar.LENGTH_SHORT).show()
                }
            }
        })

        // Back from this screen closes the whole activity instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Handle back click events here
            requireActivity().finish()
        }

        next_button.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {

                editText_enter_mpin.apply {
                    // The hidden field holds the concatenated boxes, so with five boxes filled its
                    // length is 5 and the info snackbar is shown instead of a request.
                    if (length() == 6) {
                        uiResolution.showLoader()
                        viewModel.fetchConfiguration(editText_enter_mpin.text.toString())

                    } else {
                        Snackbar.make(
                            requireView(),
                            R.string.info_configuration_code,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })

        transformField(digit1)
        transformField(digit2)
        transformField(digit3)
        transformField(digit4)
        transformField(digit5)
        transformField(digit6)
    }

    /**
     * Each box clear fires the watcher, which rebuilds the hidden field from the boxes still
     * holding text.
     */
    private fun clearCode() {
        editText_enter_mpin.text.clear()
        digit1.text.clear()
        digit2.text.clear()
        digit3.text.clear()
        digit4.text.clear()
        digit5.text.clear()
        digit6.text.clear()
    }

    private fun transformField(field: EditText) {
        field.transformationMethod = PasswordTransformation()
        field.addTextChangedListener(DigitTextWatcher())
    }

    /**
     * A separate instance is attached to each box, but each one checks all boxes, since only the
     * focused box can pass the checks in moveForward or finish.
     */
    inner class DigitTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Checked left to right: a focused box that holds a digit hands focus to the box after
            // it, and a filled last box closes the keyboard instead.
            moveForward(digit1, digit2)
            moveForward(digit2, digit3)
            moveForward(digit3, digit4)
            moveForward(digit4, digit5)
            moveForward(digit5, digit6)
            finish(digit6)
        }

        // Rebuilds the hidden code field from the six digit boxes
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any change in a digit box, a deleted or corrected digit too, gives the boxes' texts
            // in order.
            editText_enter_mpin.setText(
                StringBuilder().append(digit1.text).append(digit2.text).append(digit3.text)
                    .append(digit4.text).append(digit5.text).append(digit6.text).toString())
        }

        private fun moveForward(from: EditText, to: EditText) {
            from.apply {
                if (hasFocus()) {
                    if (!text.isNullOrEmpty()) {
                        focusSearch(View.FOCUS_RIGHT)
                        to.requestFocus()
                    }
                }
            }
        }

        private fun finish(editText: EditText) {
            editText.apply {
                if (hasFocus()) {
                    if (!text.isNullOrEmpty()) {
                        val imm = requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
                    }
                }
            }
        }

    }

    class PasswordTransformation : PasswordTransformationMethod() {
        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return PasswordCharSequence(source)
        }

        // Shows every character as 'X'
        class PasswordCharSequence(private val mSource: CharSequence) : CharSequence {
            override val length: Int
                get() = mSource.length

            override fun get(index: Int) = 'X'

            override fun subSequence(startIndex: Int, endIndex: Int) =
                mSource.subSequence(startIndex, endIndex)
        }
    }

}
