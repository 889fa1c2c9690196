/*
 * Collects the registration fields and keeps the register button in step with them. The form can
 * also pick and crop an optional profile photo and send everything as one registration call. Every
 * field watcher and the terms check box end in checkRequirements, which re-reads all fields into
 * the member variables and recomputes the button. Those same variables are what registration and
 * onRegistered send. The photo takes two activity results, a gallery pick and then a UCrop crop,
 * whose output becomes imageUri. On success the code screen is opened with callFrom
 * "registration", the new user id, the phone number and the password.
 */
package com.jalroza.unyilaysilverbuyer.ui.registration

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentRegisterBinding
import com.jalroza.unyilaysilverbuyer.model.response.UserMessageResponse
import com.jalroza.unyilaysilverbuyer.model.viewmodels.RegistrationViewModel
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.openCropActivity
import com.jalroza.unyilaysilverbuyer.util.isPhoneNumber
import com.jalroza.unyilaysilverbuyer.util.observeCall
import com.jalroza.unyilaysilverbuyer.util.setSafeOnClickListener
import com.jalroza.unyilaysilverbuyer.util.showToast
import com.yalantis.ucrop.UCrop
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.regex.Pattern

/**
 * Registration form: name, phone number, password (twice), optional profile photo and the terms
 * check box. On success the server sends a code and the code screen opens.
 */
class RegisterFragment : Fragment() {
    /**
     * Activity-scoped, so isRuleFromRegister set here is visible to the rule screen of the same
     * activity.
     */
    private val viewModel: RegistrationViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; every listener below reads it, so none may run before that.
     */
    private lateinit var binding: FragmentRegisterBinding
    private lateinit var langSharedPref: LanguageSharedPreference
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Null until a crop succeeds; a later crop replaces it.
     */
    private var imageUri: Uri? = null
    /**
     * name, phoneNo, password and confirmPassword change only in checkRequirements; name and phone
     * are trimmed there, the passwords are not.
     */
    private var name = ""
    private var phoneNo = ""
    private var password = ""
    private var confirmPassword = ""
    private var isEnglish = false
    private var isUnicode = false
    private var isZawgyi = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegisterBinding.inflate(inflater, container, false)
        loadingDialog = LoadingDialog(requireActivity())
        langSharedPref = LanguageSharedPreference(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imgArrowBack).setOnClickListener {
            requireActivity().finish()
        }
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)

        // The name needs no message, so it uses the shared watcher that only rechecks the
        // requirements.
        binding.nameEditText.addTextChangedListener(requirementsWatcher)
        binding.phoneNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // onTextChanged runs before afterTextChanged, so the phone error state is already
            // updated when checkRequirements reads isErrorEnabled.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isPhoneNumber()) {
                    binding.phoneNumberTIL.isErrorEnabled = false
                } else if (isEnglish) {
                    binding.phoneNumberTIL.error = getString(R.string.phone_check_eng)
                } else if (isUnicode) {
                    binding.phoneNumberTIL.error = getString(R.string.phone_check_uni)
                } else if (isZawgyi) {
                    binding.phoneNumberTIL.error = getString(R.string.phone_check_zg)
                }
            }
            override fun afterTextChanged(s: Editable) {
                checkRequirements()
            }
        })
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only emptiness gets a message here; the letter-and-digit rule is enforced only
                // through the register button in checkRequirements.
                if (s.isNotEmpty()) {
                    binding.passwordTIL.isErrorEnabled = false
                } else if (isEnglish) {
                    binding.passwordTIL.error = getString(R.string.enter_pw_eng)
                } else if (isUnicode) {
                    binding.passwordTIL.error = getString(R.string.enter_pw_uni)
                } else if (isZawgyi) {
                    binding.passwordTIL.error = getString(R.string.enter_pw_zg)
                }
            }
            override fun afterTextChanged(s: Editable) {
                checkRequirements()
            }
        })
        binding.confirmPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Three states: empty asks to retype, a mismatch with the current password text
                // asks to retype correctly, and a match clears the error. Editing the password
                // field later does not refresh this message, but checkRequirements still compares
                // the two strings.
                if (s.isEmpty()) {
                    if (isEnglish) {
                        binding.confirmPasswordTIL.error = getString(R.string.retypePasswordAgain_eng)
                    } else if (isUnicode) {
                        binding.confirmPasswordTIL.error = getString(R.string.retypePasswordAgain_uni)
                    } else if (isZawgyi) {
                        binding.confirmPasswordTIL.error = getString(R.string.retypePasswordAgain_zg)
                    }
                } else if (s.toString() != binding.passwordEditText.text.toString()) {
                    if (isEnglish) {
                        binding.confirmPasswordTIL.error = getString(R.string.retypePassword_eng)
                    } else if (isUnicode) {
                        binding.confirmPasswordTIL.error = getString(R.string.retypePassword_uni)
                    } else if (isZawgyi) {
                        binding.confirmPasswordTIL.error = getString(R.string.retypePassword_zg)
                    }
                } else {
                    binding.confirmPasswordTIL.isErrorEnabled = false
                }
            }
            override fun afterTextChanged(s: Editable) {
                checkRequirements()
            }
        })
        // Ticking or unticking the terms box reruns the same check as the text fields.
        binding.agreeCheckBoxRegister.setOnCheckedChangeListener { _, _ ->
            checkRequirements()
        }
        // The terms are the profile's rules screen, opened in this graph; the flag makes its back
        // arrow return here.
        binding.tvTermPrivacyRegister.setOnClickListener {
            viewModel.isRuleFromRegister = true
            findNavController().navigate(R.id.action_registerFragment_to_ruleFragment)
        }
        binding.profileImage.setOnClickListener { openGallery() }
        binding.editImage.setOnClickListener { openGallery() }
        binding.registerButton.setSafeOnClickListener {
            loadData()
        }
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when onViewCreated
     * attaches it to the name field.
     */
    private val requirementsWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            checkRequirements()
        }
    }

    private fun checkRequirements() {
        name = binding.nameEditText.text.toString().trim()
        phoneNo = binding.phoneNumberEditText.text.toString().trim()
        password = binding.passwordEditText.text.toString()
        confirmPassword = binding.confirmPasswordEditText.text.toString()
        // at least 6 characters with at least one digit and one latin letter, as on the reset screen
        val check = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z]).{6,}$")
        // All six conditions must hold. The phone field's error flag stands in for its validity,
        // so isPhoneNumber is not called again here.
        binding.registerButton.isEnabled = name.isNotEmpty() && phoneNo.isNotEmpty() &&
                !binding.phoneNumberTIL.isErrorEnabled && check.matcher(password).matches() &&
                confirmPassword == password && binding.agreeCheckBoxRegister.isChecked
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // The picked image comes back in onActivityResult under PICK_IMAGE.
        startActivityForResult(intent, PICK_IMAGE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The first branch passes the picked Uri to openCropActivity with PHOTO_SIZE; the second
        // handles a result with UCrop.REQUEST_CROP.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data?.data != null) {
            openCropActivity(data.data!!, PHOTO_SIZE, requireContext(), this)
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null) {
            // UCrop.getOutput can return null, which leaves imageUri null, so no photo part is
            // sent.
            imageUri = UCrop.getOutput(data)
            binding.profileImage.setImageURI(imageUri)
        }
    }

    private fun loadData() {
        if (requireContext().isNetworkConnected()) {
            registration()
        } else {
            requireContext().showToast()
        }
    }

    private fun registration() {
        // The photo is optional: without one no file part is sent.
        val filePart = imageUri?.let { uri ->
            requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }?.let { bytes ->
                MultipartBody.Part.createFormData(
                    "files", "profile.png", bytes.toRequestBody("image/*".toMediaTypeOrNull())
                )
            }
        }
        // Text values are sent as strings along with the fixed "0" and "17". filePart is null when
        // no photo was cropped or its stream could not be opened.
        observeCall(viewModel.registration(filePart, name, phoneNo, password, "0", "17"), loadingDialog) {
            onRegistered(it)
        }
    }

    private fun onRegistered(data: UserMessageResponse) {
        requireContext().showToast(data.message)
        // The password is passed unhashed; the code screen hashes it before storing it after
        // verification.
        findNavController().navigate(
            R.id.action_registerFragment_to_otpFragment,
            bundleOf(
                "callFrom" to "registration",
                "userId" to data.user.id,
                "emailOrPhoneNo" to phoneNo,
                "password" to password
            )
        )
    }

    companion object {
        /**
         * Public constant, so code outside this class can refer to it.
         */
        const val TAG = "RegisterFragment"
        /**
         * Request code that tells the gallery result apart from UCrop's in onActivityResult.
         */
        private const val PICK_IMAGE = 1000
        /**
         * Passed to openCropActivity as the photo size.
         */
        private const val PHOTO_SIZE = 500
    }
}
