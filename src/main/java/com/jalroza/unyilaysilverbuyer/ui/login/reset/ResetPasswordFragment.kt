/*
 * Runs the new-password screen of the reset flow: two text watchers check the new and the
 * confirmation password as the user types, and the shared checkRequirements gate decides whether
 * the change button is enabled. The email or phone number saved in AppSharedPreference during
 * earlier steps is read in onCreateView, and the password fields are captured into fields on every
 * edit. A click checks connectivity, posts a ResetPasswordData through the activity-scoped view
 * model and observes its Resource stream. On success it stores the hashed password, shows a toast
 * in the saved language, starts MainActivity and clears the task.
 */
package com.jalroza.unyilaysilverbuyer.ui.login.reset

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentResetPasswordBinding
import com.jalroza.unyilaysilverbuyer.model.response.ResetPasswordData
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenMessageResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ResetPasswordViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.checkValidation
import com.jalroza.unyilaysilverbuyer.util.hashPassword
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.setSafeOnClickListener
import com.jalroza.unyilaysilverbuyer.util.showToast
import java.util.regex.Pattern

class ResetPasswordFragment : Fragment(){
    /**
     * Scoped to the host activity, so the same ResetPasswordViewModel instance is shared with
     * other fragments of that activity.
     */
    private val viewModel: ResetPasswordViewModel by activityViewModels()
    private lateinit var binding: FragmentResetPasswordBinding
    /**
     * Mirrors the confirmation field as of the last checkRequirements call; it starts empty, so
     * the new-password watcher skips the mismatch check until the confirmation has been typed.
     */
    private var confirmPassword = ""
    /**
     * The three language flags are read once in onViewCreated and pick the string resource for
     * each message, tested in the order English, Unicode, Zawgyi.
     */
    private var isEnglish = false
    private var isUnicode = false
    private var isZawgyi = false
    private lateinit var sharedPreference: AppSharedPreference
    private lateinit var langSharedPref: LanguageSharedPreference
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Assigned in onCreateView, which runs before any click can reach resetPassword.
     */
    private lateinit var emailOrPhoneNumber: String
    private var password = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        loadingDialog = LoadingDialog(requireActivity())
        sharedPreference = AppSharedPreference(requireContext())
        langSharedPref = LanguageSharedPreference(requireContext())
        // Falls back to an empty string when the preference holds no value for this key.
        emailOrPhoneNumber = sharedPreference.getValueString(getString(R.string.key_emailOrPhoneNo))?: ""
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imgArrowBack).setOnClickListener {
            findNavController().navigateUp()
        }
        // Each flag defaults to false when its key is absent; if none is true, the message-setting
        // branches below assign no text.
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)
        requireView().findViewById<TextInputEditText>(R.id.newPasswordEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.isNotEmpty()) {
                    // Each rule label is updated on its own, so "abc12" marks the digit and letter
                    // rules as met but the length rule as failed.
                    if(s.length >= 6) {
                        requireView().findViewById<TextView>(R.id.passwordConstrain1TextView).checkValidation(requireContext(), true)
                    } else {
                        requireView().findViewById<TextView>(R.id.passwordConstrain1TextView).checkValidation(requireContext(), false)
                    }
                    // containsMatchIn finds a digit anywhere in the text, with no need to match
                    // the whole string.
                    if("\\d".toRegex().containsMatchIn(s)) {
                        requireView().findViewById<TextView>(R.id.passwordConstrain2TextView).checkValidation(requireContext(), true)
                    } else {
                        requireView().findViewById<TextView>(R.id.passwordConstrain2TextView).checkValidation(requireContext(), false)
                    }
                    // The surrounding .* lets matches accept a Latin letter at any position in the
                    // whole string.
                    if(s.toString().matches(".*[a-zA-Z].*".toRegex())) {
                        requireView().findViewById<TextView>(R.id.passwordConstrain3TextView).checkValidation(requireContext(), true)
                    } else {
                        requireView().findViewById<TextView>(R.id.passwordConstrain3TextView).checkValidation(requireContext(), false)
                    }
                    // Turning errorEnabled off clears an earlier "enter password" error as soon as
                    // the field is no longer empty.
                    requireView().findViewById<TextInputLayout>(R.id.newPasswordTIL).apply {
                        isErrorEnabled = false
                    }
                    // This compares against the confirmation text captured by the last
                    // checkRequirements call, so changing the new password can set or clear the
                    // mismatch error on the confirmation field.
                    if(confirmPassword.isNotEmpty())
                        if(confirmPassword != s.toString()) {
                            if (isEnglish) {
                                requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_eng)
                            } else if (isUnicode) {
                                requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_uni)
                            } else if (isZawgyi) {
                                requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_zg)
                            }
                        } else {
                            requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).apply {
                                isErrorEnabled = false
                            }
                        }
                } else {
                    // When the field is emptied, the error is set and all three rule labels are
                    // reset to failed.
                    if (isEnglish) {
                        requireView().findViewById<TextInputLayout>(R.id.newPasswordTIL).error = getString(R.string.enter_pw_eng)
                    } else if (isUnicode) {
                        requireView().findViewById<TextInputLayout>(R.id.newPasswordTIL).error = getString(R.string.enter_pw_uni)
                    } else if (isZawgyi) {
                        requireView().findViewById<TextInputLayout>(R.id.newPasswordTIL).error = getString(R.string.enter_pw_zg)
                    }
                    requireView().findViewById<TextView>(R.id.passwordConstrain1TextView).checkValidation(requireContext(), false)
                    requireView().findViewById<TextView>(R.id.passwordConstrain2TextView).checkValidation(requireContext(), false)
                    requireView().findViewById<TextView>(R.id.passwordConstrain3TextView).checkValidation(requireContext(), false)
                }
            }
            // afterTextChanged runs after onTextChanged, so the errors set above are already in
            // place when the button state is computed.
            override fun afterTextChanged(s: Editable) {
                checkRequirements(requireView().findViewById(R.id.changePasswordButton))
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.confirmPasswordEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.isNotEmpty()) {
                    // password holds the new-password text from the last checkRequirements call,
                    // and the current keystroke in this field has not yet been captured.
                    if(s.toString() != password) {
                        if (isEnglish) {
                            requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_eng)
                        } else if (isUnicode) {
                            requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_uni)
                        } else if (isZawgyi) {
                            requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePassword_zg)
                        }
                    } else {
                        requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).apply {
                            isErrorEnabled = false
                        }
                    }
                } else {
                    // An empty confirmation gets a separate prompt message instead of the mismatch
                    // message.
                    if (isEnglish) {
                        requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePasswordAgain_eng)
                    } else if (isUnicode) {
                        requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePasswordAgain_uni)
                    } else if (isZawgyi) {
                        requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).error = getString(R.string.retypePasswordAgain_zg)
                    }
                }
            }
            // Rechecked on every edit of either field, so the button follows whichever field
            // changed last.
            override fun afterTextChanged(s: Editable) {
                checkRequirements(requireView().findViewById(R.id.changePasswordButton))
            }
        })
        requireView().findViewById<Button>(R.id.changePasswordButton).setSafeOnClickListener {
            loadData()
        }
    }

    private fun loadData() {
        // When there is no connection, no request is made and only the default toast is shown.
        if(requireContext().isNetworkConnected()) {
            resetPassword()
        } else {
            requireContext().showToast()
        }
    }

    private fun resetPassword() {
        // password is the value captured by the last checkRequirements call and is sent to the
        // server as typed; only the locally saved copy is hashed.
        val data = ResetPasswordData(emailOrPhoneNumber, password, 17)
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so updates
        // stop reaching it once the view is destroyed.
        viewModel.resetPassword(data).observe(viewLifecycleOwner, Observer {
            when(it.status) {
                Resource.Status.LOADING -> {
                    loadingDialog.showDialog()
                }
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    // The string template turns a null errorMsg into the text "null" and does not
                    // throw.
                    val snackBar = Snackbar.make(binding.root, "${it.errorMsg}", Snackbar.LENGTH_SHORT)
                    snackBar.show()
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // A SUCCESS status must carry data, because the non-null assertion throws if
                    // it is null.
                    onPasswordReset(it.data!!)
                }
            }
        })
    }

    private fun onPasswordReset(data: UserTokenMessageResponse) {
        // The hash of the new password is saved over the stored one under the same key used
        // elsewhere in the app.
        sharedPreference.save(getString(R.string.key_password), hashPassword(password))
        if (isEnglish) {
            requireContext().showToast(getString(R.string.successChangePassword_eng))
        } else if (isUnicode) {
            requireContext().showToast(getString(R.string.successChangePassword_uni))
        } else if (isZawgyi) {
            requireContext().showToast(getString(R.string.successChangePassword_zg))
        }
        // MainActivity is started before finishAffinity, so the new screen is already queued when
        // this activity and the ones below it in the task are finished, and Back cannot return to
        // the reset flow.
        activity?.startActivity(Intent(context, MainActivity::class.java))
        requireActivity().finishAffinity()

    }

    /**
     * Both fields are read afresh here, which makes this the only place where password and
     * confirmPassword are updated.
     */
    private fun checkRequirements(button: Button) {
        password = requireView().findViewById<TextInputEditText>(R.id.newPasswordEditText).text.toString()
        confirmPassword = requireView().findViewById<TextInputEditText>(R.id.confirmPasswordEditText).text.toString()
        // at least 6 characters with at least one digit and one latin letter
        val check = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{6,}$")
        // Setting an error on a TextInputLayout turns errorEnabled on, so a mismatch error set by
        // either watcher keeps the button disabled. For example, "abc123" passes the pattern, but
        // "abcdef" fails the digit lookahead and "ab1" fails the length of six.
        button.isEnabled = check.matcher(requireView().findViewById<TextInputEditText>(R.id.newPasswordEditText).text.toString()).matches() && password.isNotEmpty() &&
                confirmPassword.isNotEmpty() &&
                !requireView().findViewById<TextInputLayout>(R.id.confirmPasswordTIL).isErrorEnabled
    }

    /**
     * newInstance only calls the no-argument constructor and passes no arguments bundle.
     */
    companion object {
        const val TAG = "ResetPasswordFragment"
        fun newInstance(): ResetPasswordFragment {
            return ResetPasswordFragment()
        }
    }
}
