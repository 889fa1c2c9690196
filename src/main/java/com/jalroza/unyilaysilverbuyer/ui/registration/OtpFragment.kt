/*
 * Verifies a code that was sent to the user, then chooses the next step from the callFrom
 * argument. Arguments are copied into fields in onViewCreated. A text watcher keeps the typed code
 * in a field, and the verify and resend calls read these fields. On the registration path the
 * returned token and user details are saved, and a non-cancelable dialog leads on to the address
 * screen. Any other path moves straight to the reset-password screen after verification.
 */
package com.jalroza.unyilaysilverbuyer.ui.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.DialogForRegisterCompleteBinding
import com.jalroza.unyilaysilverbuyer.model.request.OtpResendData
import com.jalroza.unyilaysilverbuyer.model.response.OtpData
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.OtpViewModel
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.hashPassword
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.observeCall
import com.jalroza.unyilaysilverbuyer.util.setSafeOnClickListener
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Code screen shared by registration (callFrom "registration": verifies the new account, then
 * goes on to the delivery address) and forgot password (callFrom "forgotPassword": verifies the
 * code, then goes on to the new password). Arguments: callFrom, userId, emailOrPhoneNo and, for
 * registration, password.
 */
class OtpFragment : Fragment() {
    private val viewModel: OtpViewModel by activityViewModels()
    private lateinit var sharedPreference: AppSharedPreference
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Any value other than "registration", including the empty fallback when the argument is
     * missing, takes the verifyCode path in loadData.
     */
    private var callFrom = ""
    /**
     * Falls back to 0 when there are no arguments; Bundle.getInt also gives 0 for a missing key.
     */
    private var userId = 0
    /**
     * Shown in the info text and sent again when a new code is requested.
     */
    private var emailOrPhoneNo = ""
    private var code = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loadingDialog = LoadingDialog(requireActivity())
        sharedPreference = AppSharedPreference(requireContext())
        return inflater.inflate(R.layout.fragment_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callFrom = arguments?.getString("callFrom") ?: ""
        userId = arguments?.getInt("userId") ?: 0
        emailOrPhoneNo = arguments?.getString("emailOrPhoneNo") ?: ""
        requireView().findViewById<ImageView>(R.id.imgArrowBack).setOnClickListener {
            // navigateUp returns to the previous destination in the navigation graph rather than
            // closing the activity.
            findNavController().navigateUp()
        }
        requireView().findViewById<TextView>(R.id.tvOtpInfo).text =
            getString(R.string.start_otp_info, emailOrPhoneNo)
        requireView().findViewById<TextInputEditText>(R.id.codeEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                code = s.toString().trim()
                // Trimming means whitespace-only input keeps Verify disabled.
                requireView().findViewById<Button>(R.id.btnVerify).isEnabled = code.isNotEmpty()
            }
        })
        // Connectivity is checked inside loadData, not in this listener.
        requireView().findViewById<Button>(R.id.btnVerify).setSafeOnClickListener {
            loadData()
        }
        requireView().findViewById<TextView>(R.id.tvResendCode).setSafeOnClickListener {
            if (requireContext().isNetworkConnected()) resendCode() else requireContext().showToast()
        }
    }

    private fun loadData() {
        if (requireContext().isNetworkConnected()) {
            // Example: callFrom "registration" goes to verifyRegistration; "forgotPassword" or an
            // empty value goes to verifyCode.
            if (callFrom == "registration") verifyRegistration() else verifyCode()
        } else {
            requireContext().showToast()
        }
    }

    private fun verifyRegistration() {
        observeCall(viewModel.verifyRegistration(OtpData(userId, code, 17)), loadingDialog) {
            onRegistrationVerified(it)
        }
    }

    // The new account is signed in the way LoginActivity signs in; the address screen that
    // follows sets key_is_login once the address is saved.
    private fun onRegistrationVerified(data: UserTokenResponse) {
        sharedPreference.save("token", data.token.accessToken)
        // The id from the response overwrites key_user_id, so later screens use the verified
        // account's id.
        sharedPreference.save(getString(R.string.key_user_id), data.user.id)
        sharedPreference.save(getString(R.string.key_email), data.user.email)
        sharedPreference.save(getString(R.string.key_phNum), data.user.phoneNo)
        // Resets the notification count to zero for the new session.
        sharedPreference.save("notificationCount", 0)
        // The password argument is stored only in hashed form via hashPassword; when the argument
        // is missing, an empty string is hashed.
        sharedPreference.save(getString(R.string.key_password), hashPassword(arguments?.getString("password") ?: ""))
        showRegisterCompleteDialog()
    }

    private fun showRegisterCompleteDialog() {
        val dialogBinding = DialogForRegisterCompleteBinding.inflate(layoutInflater)
        // Not cancelable, so back or an outside tap cannot dismiss it; the close button is the
        // only way out, and it also moves on.
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()
        dialogBinding.dialogClose.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed first, then navigation continues to the address screen.
            findNavController().navigate(R.id.action_otpFragment_to_addAndChangeAddressFragment)
        }
        dialog.show()
    }

    private fun verifyCode() {
        observeCall(viewModel.verifyCode(OtpData(userId, code, 17)), loadingDialog) {
            // Navigates with no argument bundle once the code is accepted.
            findNavController().navigate(R.id.action_otpFragment_to_resetPasswordFragment)
        }
    }

    private fun resendCode() {
        // OtpResendData takes its values in a different order from OtpData: the fixed 17 first,
        // then the contact, then the user id.
        observeCall(viewModel.resendCode(OtpResendData(17, emailOrPhoneNo, userId)), loadingDialog) {
            requireContext().showToast(it.message)
        }
    }
}
