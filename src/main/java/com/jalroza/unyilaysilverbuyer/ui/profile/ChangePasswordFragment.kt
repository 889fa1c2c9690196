/*
 * Runs a change-password form with three text fields and an agreement checkbox, then sends the
 * request and hands the new password back to the hosting activity. Each field's watcher updates
 * error text in onTextChanged, then calls checkRequirements in afterTextChanged, which rereads all
 * three fields into the shared string fields and decides whether the submit button is enabled. The
 * watchers compare against each other's last stored values, so the fields, the TextInputLayout
 * error states and the checkbox together form the state the button depends on. Pressing the button
 * goes checkPassword, then loadData, then changePassword, and on success onPasswordChanged sets
 * the activity result and finishes the activity.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentChangePasswordBinding
import com.jalroza.unyilaysilverbuyer.model.response.ChangePasswordData
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenMessageResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ChangePasswordViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.RegistrationViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.checkValidation
import com.jalroza.unyilaysilverbuyer.util.hideKeyboard
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.isSavedPassword
import com.jalroza.unyilaysilverbuyer.util.setSafeOnClickListener
import com.jalroza.unyilaysilverbuyer.util.showToast
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Reads the stored user id and saved password in onCreateView, so both exist before any watcher in
 * onViewCreated can fire.
 */
class ChangePasswordFragment : Fragment() {

    private lateinit var binding: FragmentChangePasswordBinding
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var sharedPreference: AppSharedPreference
    private lateinit var langSharedPref: LanguageSharedPreference
    /**
     * Language flags, loaded in onViewCreated; every message branch tests English first, then
     * Unicode, then Zawgyi, so with none set no error text or toast is shown.
     */
    private var isUnicode = false
    private var isZawgyi = false
    private var isEnglish = false
    private var userId = 0
    /**
     * Saved password read in onCreateView, or "" when the preference is absent; the old-password
     * watcher checks typed text against it through isSavedPassword.
     */
    private lateinit var password: String
    /**
     * Assigned only by checkRequirements and checkPassword; changePassword is reached only through
     * checkPassword, which sets it first, so the lateinit is always initialised by then.
     */
    private lateinit var oldPassword: String
    /**
     * Trimmed new-password text as of the last checkRequirements or checkPassword call; the
     * confirm watcher compares against this stored copy rather than reading the field.
     */
    private var newPassword = ""
    /**
     * Both view models are scoped to the activity, so values set on them, such as
     * isRuleFromRegister, are shared with other fragments of the same activity.
     */
    private val viewModel: ChangePasswordViewModel by activityViewModels()
    private val regViewModel: RegistrationViewModel by activityViewModels()
    /**
     * Trimmed confirm text as of the last checkRequirements or checkPassword call, read by the
     * new-password watcher to re-check the match while the new password is being edited.
     */
    private var confirmPassword = ""

    companion object {

        fun newInstance() = ChangePasswordFragment()
        const val TAG = "ChangePasswordFragment"
        const val CHANGE_PASSWORD = 3333
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        // Built from the activity, and shown and hidden only by the observer in changePassword.
        loadingDialog = LoadingDialog(requireActivity())
        sharedPreference = AppSharedPreference(requireContext())
        langSharedPref = LanguageSharedPreference(requireContext())
        userId = sharedPreference.getValueInt(getString(R.string.key_user_id))
        password = sharedPreference.getValueString(getString(R.string.key_password)) ?: ""
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finishes without calling setResult, so the activity ends with Android's default
        // RESULT_CANCELED and no password extra.
        requireView().findViewById<ImageView>(R.id.imgArrowBack).setOnClickListener {
            activity?.finish()
        }

        // check language system

        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        // Each flag defaults to false when the preference is missing.
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)

        /**
         *      old password
         */

        requireView().findViewById<TextInputEditText>(R.id.oldPasswordEditText)
            .addTextChangedListener(object : TextWatcher {
                // Android calls afterTextChanged after onTextChanged, so checkRequirements here
                // sees the error state that onTextChanged has just set or cleared.
                override fun afterTextChanged(p0: Editable?) {
                    val button = requireView().findViewById<Button>(R.id.changePasswordButton)
                    checkRequirements(button)
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Setting error to a non-null text also turns isErrorEnabled on, which is the
                    // flag checkRequirements reads to keep the button disabled.
                    if (s.isNotEmpty()) {
                        // The saved value is a hash (hashPassword), so the text is checked against
                        // it as typed.
                        if (!isSavedPassword(s.toString(), password)) {
                            if (isEnglish) {
                                requireView().findViewById<TextInputLayout>(R.id.oldPasswordTIL).error = getString(R.string.old_password_check_eng)
                            }else if (isUnicode){
                                requireView().findViewById<TextInputLayout>(R.id.oldPasswordTIL).error = getString(R.string.old_password_check_uni)
                            }else if (isZawgyi){
                                requireView().findViewById<TextInputLayout>(R.id.oldPasswordTIL).error = getString(R.string.old_password_check_zg)
                            }
                        } else {
                            // Turning isErrorEnabled off hides the message and lets
                            // checkRequirements accept the old-password field.
                            requireView().findViewById<TextInputLayout>(R.id.oldPasswordTIL).isErrorEnabled =
                                false
                        }
                    } else {
                        // An empty field also counts as an error, so clearing the text disables
                        // the button.
                        if (isEnglish) {
                            requireView().findViewById<TextInputLayout>(R.id.oldPasswordTIL).error = getString(R.string.empty_old_password_eng)
                        }else if (isUnicode){
                            requireView().findViewById<TextInputLayout>(R.id.oldPasswordTIL).error = getString(R.string.empty_old_password_uni)
                        }else if (isZawgyi){
                            requireView().findViewById<TextInputLayout>(R.id.oldPasswordTIL).error = getString(R.string.empty_old_password_zg)
                        }
                    }
                }
            })

        /*
        *   new password
         */

        requireView().findViewById<TextInputEditText>(R.id.newPasswordEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val button = requireView().findViewById<Button>(R.id.changePasswordButton)
                checkRequirements(button)

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    // Each rule updates its own hint line through checkValidation, and the three
                    // are independent; for example "abc12" passes the digit and letter rules but
                    // fails the six-character rule.
                    if (s.length >= 6){
                        requireView().findViewById<TextView>(R.id.passwordConstrain1TextView).checkValidation(context!!, true)
                    } else {
                        requireView().findViewById<TextView>(R.id.passwordConstrain1TextView).checkValidation(context!!, false)
                    }
                    if ("\\d".toRegex().containsMatchIn(s)) {
                        requireView().findViewById<TextView>(R.id.passwordConstrain2TextView).checkValidation(context!!, true)
                    } else{
                        requireView().findViewById<TextView>(R.id.passwordConstrain2TextView).checkValidation(context!!, false)
                    }
                    if (s.toString().matches(".*[a-zA-Z].*".toRegex())){
                        requireView().findViewById<TextView>(R.id.passwordConstrain3TextView).checkValidation(context!!, true)
                    } else {
                        requireView().findViewById<TextView>(R.id.passwordConstrain3TextView).checkValidation(context!!, false)
                    }
                    // The new-password layout's error is only shown for empty input;
                    // checkRequirements does not read it and uses the regex instead.
                    requireView().findViewById<TextInputLayout>(R.id.newPasswordTIL).isErrorEnabled = false
                    // confirmPassword holds the value from the previous checkRequirements call, so
                    // editing the new password re-checks the match only when a confirmation has
                    // already been typed.
                    if (confirmPassword.isNotEmpty()) {
                        if (confirmPassword != s.toString()) {
                            if (isEnglish) {
                                requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_eng)
                            }else if (isUnicode){
                                requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_uni)
                            }else if (isZawgyi) {
                                requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_zg)
                            }
                        } else {
                            // Clearing this error here is what lets the button enable when the new
                            // password is edited to match an existing confirmation.
                            requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).isErrorEnabled =
                                false
                        }
                    }
                } else {
                    if (isEnglish) {
                        requireView().findViewById<TextInputLayout>(R.id.newPasswordTIL).error = getString(R.string.enter_pw_eng)
                    }else if (isUnicode) {
                        requireView().findViewById<TextInputLayout>(R.id.newPasswordTIL).error = getString(R.string.enter_pw_uni)
                    }else if (isZawgyi){
                        requireView().findViewById<TextInputLayout>(R.id.newPasswordTIL).error = getString(R.string.enter_pw_zg)
                    }
                    // With the field empty, all three rule lines are reset to the failing state.
                    requireView().findViewById<TextView>(R.id.passwordConstrain1TextView).checkValidation(context!!, false)
                    requireView().findViewById<TextView>(R.id.passwordConstrain2TextView).checkValidation(context!!, false)
                    requireView().findViewById<TextView>(R.id.passwordConstrain3TextView).checkValidation(context!!, false)
                }
            }
        })

        /**
         *      confirm password
         */

        requireView().findViewById<TextInputEditText>(R.id.confirmPasswordEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    val button = requireView().findViewById<Button>(R.id.changePasswordButton)
                    checkRequirements(button)
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty()) {
                        // newPassword is the trimmed value stored by checkRequirements, while s is
                        // the raw text; a mismatch sets the error that blocks the button.
                        if (s.toString() != newPassword) {
                            if (isEnglish) {
                                requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_eng)
                            }else if (isUnicode){
                                requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_uni)
                            }else if (isZawgyi) {
                                requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_zg)
                            }
                        } else {
                            requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).isErrorEnabled =
                                false
                        }
                    } else {
                        // An empty confirmation also sets an error, so checkRequirements treats
                        // the field as not satisfied.
                        if (isEnglish) {
                            requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePasswordAgain_eng)
                        }else if (isUnicode){
                            requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePasswordAgain_uni)
                        }else if (isZawgyi) {
                            requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePasswordAgain_zg)
                        }
                    }

                }
            })
        // checkbox
            requireView().findViewById<CheckBox>(R.id.agreeCheckBox).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Both branches re-run the same check, because the checkbox state is one of the
                // conditions in checkRequirements.
                val button = requireView().findViewById<Button>(R.id.changePasswordButton)
                checkRequirements(button)
            }else{
                val button = requireView().findViewById<Button>(R.id.changePasswordButton)
                checkRequirements(button)
            }
            }

        requireView().findViewById<TextView>(R.id.tvTermPrivacy).setOnClickListener {
            // The flag is set on the activity-scoped view model before navigating, so the
            // destination fragment can read it.
            regViewModel.isRuleFromRegister = true
            findNavController().navigate(R.id.action_changePasswordFragment_to_ruleFragment)
        }

        // change button
            val button = requireView().findViewById<Button>(R.id.changePasswordButton)
            // The keyboard is hidden after checkPassword has read the fields and possibly started
            // the request.
            button.setSafeOnClickListener {
                checkPassword()
                hideKeyboard()
            }

    }

    /**
     * Without a connection no request is made and only the parameterless toast is shown.
     */
    private fun loadData() {
        if (requireContext().isNetworkConnected()) {
            changePassword()
        } else {
            requireContext().showToast()
        }
    }

    /**
     * Called only from loadData after checkPassword has filled oldPassword and newPassword with
     * trimmed text.
     */
    private fun changePassword() {
        val data = ChangePasswordData(newPassword, oldPassword, userId, 17)
        // Each call starts a new observation tied to the view lifecycle, so it stops when the view
        // is destroyed.
        viewModel.changePassword(data).observe(viewLifecycleOwner) {
            when (it.status) {
                // The dialog stays up until an ERROR or SUCCESS status arrives.
                Resource.Status.LOADING -> {
                    loadingDialog.showDialog()
                }

                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    Snackbar.make(binding.root, it.errorMsg.toString(), Snackbar.LENGTH_SHORT)
                        .show()
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // SUCCESS is taken to carry non-null data; a null payload would throw here.
                    onPasswordChanged(it.data!!)
                }
            }
        }
    }

    /**
     * The response payload is not read; success is shown by the toast and the activity result
     * alone.
     */
    private fun onPasswordChanged(data: UserTokenMessageResponse) {
        if (isEnglish) {
            requireContext().showToast(getString(R.string.successChangePassword_eng))
        }else if (isUnicode){
            requireContext().showToast(getString(R.string.successChangePassword_uni))
        }else if (isZawgyi) {
            requireContext().showToast(getString(R.string.successChangePassword_zg))
        }
        val intent = Intent()
        // The trimmed new password is returned under the same key name used to read the saved
        // password in onCreateView.
        intent.putExtra(getString(R.string.key_password), newPassword)
        // RESULT_OK plus the intent lets the launching activity pick up the new value; activity?.
        // skips both calls if the fragment is detached.
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Refreshes the three stored strings from the fields before validating, so the request uses
     * exactly the trimmed text on screen at click time.
     */
    private fun checkPassword() {
        oldPassword = requireView().findViewById<TextInputEditText>(R.id.oldPasswordEditText).text.toString().trim()
        newPassword = requireView().findViewById<TextInputEditText>(R.id.newPasswordEditText).text.toString().trim()
        confirmPassword = requireView().findViewById<TextInputEditText>(R.id.confirmPasswordEditText).text.toString().trim()
        // Blocks only when all three are equal, for example "abc123" in every field; if the new
        // and confirm values differ from the old one, the request goes ahead.
        if (oldPassword == newPassword && oldPassword == confirmPassword) {
            if (isEnglish) {
                requireContext().showToast(getString(R.string.same_password_eng))
            }else if (isUnicode) {
                requireContext().showToast(getString(R.string.same_password_uni))
            }else if (isZawgyi) {
                requireContext().showToast(getString(R.string.same_password_zg))
            }
        }else{
            loadData()
        }
    }

    /**
     * Recomputes the button state from scratch on every keystroke or checkbox change, and also
     * updates the shared oldPassword, newPassword and confirmPassword fields.
     */
    private fun checkRequirements(button: Button) {
        oldPassword = requireView().findViewById<TextInputEditText>(R.id.oldPasswordEditText).text.toString().trim()
        newPassword = requireView().findViewById<TextInputEditText>(R.id.newPasswordEditText).text.toString().trim()
        confirmPassword = requireView().findViewById<TextInputEditText>(R.id.confirmPasswordEditText).text.toString().trim()
        // The two lookaheads require at least one digit and one ASCII letter, and .{6,} requires
        // six or more characters: "abc123" matches, "abcdef" fails for lack of a digit, "ab12"
        // fails on length.
        val pattern = "^(?=.*[0-9])(?=.*[a-zA-Z]).{6,}$"
        val regPattern: Pattern = Pattern.compile(pattern)
        // The regex is applied to the untrimmed text, while the emptiness checks below use the
        // trimmed copies.
        val matcher: Matcher = regPattern.matcher(requireView().findViewById<TextInputEditText>(R.id.newPasswordEditText).text.toString())
        // All seven conditions must hold: old password non-empty with no error, new password
        // matching the regex and non-empty, confirmation non-empty with no error, and the checkbox
        // ticked.
        button.isEnabled = oldPassword.isNotEmpty() && !requireView().findViewById<TextInputLayout>(R.id.oldPasswordTIL).isErrorEnabled && (matcher.matches()) &&
                newPassword.isNotEmpty() && confirmPassword.isNotEmpty() && !requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).isErrorEnabled && requireView().findViewById<CheckBox>(R.id.agreeCheckBox).isChecked
        // The text colour is changed only in the enabled case.
        if (button.isEnabled) {
            button.setTextColor(ContextCompat.getColor(button.context, R.color.colorPrimary))
        }
    }
}
