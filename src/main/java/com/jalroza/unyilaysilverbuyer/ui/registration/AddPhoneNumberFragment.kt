/*
 * Collects a phone number, asks the server to attach it to the stored user id, then verifies the
 * code the user types in. The two text watchers keep phoneNo and code in fields, and the send,
 * verify and resend calls read those fields, so each request uses whatever was last typed. The
 * code entry row stays hidden until the send call's lambda runs. Both view models are scoped to
 * the activity. After verification, ChangePhoneNumberViewModel.isProfile decides whether
 * MainActivity is started before this activity closes.
 */
package com.jalroza.unyilaysilverbuyer.ui.registration

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.request.OtpResendData
import com.jalroza.unyilaysilverbuyer.model.request.PhoneNumberVerify
import com.jalroza.unyilaysilverbuyer.model.response.ChangePhoneNumberData
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenMessageResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ChangePhoneNumberViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.OtpViewModel
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.isPhoneNumber
import com.jalroza.unyilaysilverbuyer.util.observeCall
import com.jalroza.unyilaysilverbuyer.util.setSafeOnClickListener
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Adds a phone number to an account signed in with Facebook: the number is sent with
 * Auth/changephonenumber, the code that arrives is verified, and the account counts as registered.
 */
class AddPhoneNumberFragment : Fragment() {
    /**
     * Activity-scoped, so an isProfile value set on this view model by another screen of the same
     * activity is the one read in onPhoneNumberVerified.
     */
    private val viewModel: ChangePhoneNumberViewModel by activityViewModels()
    private val otpViewModel: OtpViewModel by activityViewModels()
    private lateinit var sharedPreference: AppSharedPreference
    private lateinit var langSharedPref: LanguageSharedPreference
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Read from key_user_id in onCreateView; getValueInt gives 0 when nothing was stored, and that
     * 0 is then sent in every request.
     */
    private var userId = 0
    /**
     * Untrimmed text of the phone field as last seen by its watcher, shared by send, verify and
     * resend.
     */
    private var phoneNo = ""
    /**
     * Trimmed code text; the verify button is enabled only while this is non-empty, so whitespace
     * alone keeps it disabled.
     */
    private var code = ""
    /**
     * Language flags read in onViewCreated; the first true one, in the order English, Unicode,
     * Zawgyi, picks the error text, and when none is true no error text is set.
     */
    private var isEnglish = false
    private var isUnicode = false
    private var isZawgyi = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        loadingDialog = LoadingDialog(requireActivity())
        sharedPreference = AppSharedPreference(requireContext())
        langSharedPref = LanguageSharedPreference(requireContext())
        userId = sharedPreference.getValueInt(getString(R.string.key_user_id))
        return inflater.inflate(R.layout.fragment_add_phone_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As on the address screen, back leaves the whole activity.
        requireView().findViewById<ImageView>(R.id.imgArrowBack).setOnClickListener {
            requireActivity().finish()
        }
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)
        requireView().findViewById<TextInputEditText>(R.id.phoneNumberEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Runs on every edit, and one validity result drives both the error state and the send
            // button. Example: an edit that makes isPhoneNumber false sets the localised error and
            // disables btnSendCode in the same pass, so a number it rejects cannot be sent.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val phoneNumberTIL = requireView().findViewById<TextInputLayout>(R.id.phoneNumberTIL)
                val isValid = s.isPhoneNumber()
                if (isValid) {
                    phoneNumberTIL.isErrorEnabled = false
                } else if (isEnglish) {
                    phoneNumberTIL.error = getString(R.string.phone_check_eng)
                } else if (isUnicode) {
                    phoneNumberTIL.error = getString(R.string.phone_check_uni)
                } else if (isZawgyi) {
                    phoneNumberTIL.error = getString(R.string.phone_check_zg)
                }
                phoneNo = s.toString()
                requireView().findViewById<Button>(R.id.btnSendCode).isEnabled = isValid
            }
            override fun afterTextChanged(s: Editable) {}
        })
        requireView().findViewById<TextInputEditText>(R.id.codeEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                code = s.toString().trim()
                requireView().findViewById<Button>(R.id.btnVerifyCode).isEnabled = code.isNotEmpty()
            }
        })
        // Each network action checks connectivity first; without it, showToast() is called with no
        // message and no request is made.
        requireView().findViewById<Button>(R.id.btnSendCode).setSafeOnClickListener {
            if (requireContext().isNetworkConnected()) changePhoneNumber() else requireContext().showToast()
        }
        requireView().findViewById<Button>(R.id.btnVerifyCode).setSafeOnClickListener {
            if (requireContext().isNetworkConnected()) verifyPhoneNumber() else requireContext().showToast()
        }
        requireView().findViewById<TextView>(R.id.tvResendCode).setSafeOnClickListener {
            if (requireContext().isNetworkConnected()) resendCode() else requireContext().showToast()
        }
    }

    private fun changePhoneNumber() {
        // The trailing lambda takes the call's result: the info text then names the number and the
        // code entry row is shown. The fixed 17 is passed unchanged here and in the other two
        // requests.
        observeCall(viewModel.changePhoneNumber(ChangePhoneNumberData(userId, phoneNo, 17)), loadingDialog) {
            requireView().findViewById<TextView>(R.id.tvOtpInfo).text =
                getString(R.string.start_otp_info, phoneNo)
            requireView().findViewById<LinearLayout>(R.id.layoutVerifyCode).visibility = View.VISIBLE
        }
    }

    private fun verifyPhoneNumber() {
        // User id, code and number go together, so editing the phone field after the code was sent
        // changes the number that gets verified.
        observeCall(otpViewModel.verifyPhoneNumber(PhoneNumberVerify(userId, code, phoneNo, 17)), loadingDialog) {
            onPhoneNumberVerified(it)
        }
    }

    private fun resendCode() {
        // Asks for a new code for the current phoneNo and shows the server's message in a toast.
        observeCall(otpViewModel.resendCode(OtpResendData(17, phoneNo, userId)), loadingDialog) {
            requireContext().showToast(it.message)
        }
    }

    /**
     * The new access token and number are saved before any navigation, so the next screen reads
     * the updated values.
     */
    private fun onPhoneNumberVerified(data: UserTokenMessageResponse) {
        sharedPreference.save("token", data.token.accessToken)
        sharedPreference.save(getString(R.string.key_phNum), phoneNo)
        requireContext().showToast(data.message)
        // From the profile only the number changes; after a Facebook sign-in the account now
        // counts as registered.
        if (!viewModel.isProfile) {
            sharedPreference.save(getString(R.string.key_is_facebook_register), true)
            requireActivity().startActivity(Intent(requireContext(), MainActivity::class.java))
        }
        // Runs in both cases; outside the profile, MainActivity has already been started and this
        // activity closes behind it.
        activity?.finish()
    }
}
