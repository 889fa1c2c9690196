/*
 * Sends the forgot-password request for a phone number or e-mail address and, on success, moves to
 * the code screen. A text watcher flags numeric input that fails isPhoneNumber, using the error
 * text for the language saved in LanguageSharedPreference. The button sends the input only if it
 * is non-empty and no error is showing. The request goes through observeCall with the loading
 * dialog. On success, onCodeSent stores the identifier and access token in AppSharedPreference and
 * navigates to the OTP screen with callFrom "forgotPassword", the user id and the identifier.
 */
package com.jalroza.unyilaysilverbuyer.ui.login.forgot

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentForgotPasswordBinding
import com.jalroza.unyilaysilverbuyer.model.ForgotPasswordData
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenMessageResponse
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.isNumber
import com.jalroza.unyilaysilverbuyer.util.isPhoneNumber
import com.jalroza.unyilaysilverbuyer.util.observeCall
import com.jalroza.unyilaysilverbuyer.util.setSafeOnClickListener
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * First step of the forgot-password flow: asks the server to send a code to the phone number or
 * e-mail, keeps that identifier for the reset step, then opens the code screen.
 */
class ForgotPasswordFragment : Fragment() {
    private val viewModel: ForgotPasswordViewModel by activityViewModels()
    private lateinit var binding: FragmentForgotPasswordBinding
    private lateinit var sharedPreference: AppSharedPreference
    private lateinit var langSharedPref: LanguageSharedPreference
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Trimmed input captured when the button is tapped; onCodeSent saves and forwards this value,
     * not the live field text.
     */
    private var emailOrPhoneNo = ""
    private var isEnglish = false
    private var isUnicode = false
    private var isZawgyi = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        loadingDialog = LoadingDialog(requireActivity())
        sharedPreference = AppSharedPreference(requireContext())
        langSharedPref = LanguageSharedPreference(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgArrowBack.setOnClickListener {
            requireActivity().finish()
        }
        // The flags are read once per view and choose the error string; if none of them is true,
        // the watcher sets no error text for a bad number.
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)
        // A phone number gets the same check as on the login screen; an e-mail is taken as typed.
        binding.emailOrPhoneNoEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Text that isNumber rejects, such as an e-mail address, takes the else branch and
                // clears any error.
                if (s.toString().isNumber() && !s.isPhoneNumber()) {
                    if (isEnglish) {
                        binding.emailOrPhoneNoTIL.error = getString(R.string.phone_check_eng)
                    } else if (isUnicode) {
                        binding.emailOrPhoneNoTIL.error = getString(R.string.phone_check_uni)
                    } else if (isZawgyi) {
                        binding.emailOrPhoneNoTIL.error = getString(R.string.phone_check_zg)
                    }
                } else {
                    // Setting error text above enables the error, and only this line disables it
                    // again, which is what lets the button's check pass.
                    binding.emailOrPhoneNoTIL.isErrorEnabled = false
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.forgetPasswordButton.setSafeOnClickListener {
            emailOrPhoneNo = binding.emailOrPhoneNoEditText.text.toString().trim()
            // Empty input or a showing phone error makes the tap do nothing, with no message.
            if (emailOrPhoneNo.isNotEmpty() && !binding.emailOrPhoneNoTIL.isErrorEnabled) loadData()
        }
    }

    private fun loadData() {
        // Without a connection, only the default toast is shown and no request is made.
        if (requireContext().isNetworkConnected()) {
            forgotPassword()
        } else {
            requireContext().showToast()
        }
    }

    private fun forgotPassword() {
        // The lambda receives the UserTokenMessageResponse that onCodeSent reads the token,
        // message and user id from.
        observeCall(viewModel.forgotPassword(ForgotPasswordData(emailOrPhoneNo, 17)), loadingDialog) {
            onCodeSent(it)
        }
    }

    private fun onCodeSent(data: UserTokenMessageResponse) {
        // ResetPasswordFragment reads the identifier back from key_emailOrPhoneNo, and its request
        // goes out with the token stored here.
        sharedPreference.save(getString(R.string.key_emailOrPhoneNo), emailOrPhoneNo)
        sharedPreference.save("token", data.token.accessToken)
        requireContext().showToast(data.message)
        // The action id is resolved from this fragment's destination, so navigation must happen
        // while this screen is current.
        findNavController().navigate(
            R.id.action_forgotPasswordFragment_to_otpFragment,
            bundleOf(
                "callFrom" to "forgotPassword",
                "userId" to data.user.id,
                "emailOrPhoneNo" to emailOrPhoneNo
            )
        )
    }
}
