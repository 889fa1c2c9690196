/*
 * Runs the sign-in screen, which has two routes: email or phone plus password, and Facebook. For
 * the first route, text watchers validate both fields, and the Button.checkRequirements extension
 * copies their text into emailOrPhoneNo and password. It enables the login button only when both
 * fields are filled and neither shows an error, and login() then sends those copied values through
 * the view model. For Facebook, the click starts the SDK login, and a token tracker or an existing
 * token triggers a Graph profile request. The profile picture is loaded with Glide and
 * Base64-encoded before the view model call. Both routes end in a saveLogin overload, which stores
 * the token and user fields and then chooses the next screen from cityId and phoneNo.
 */
package com.jalroza.unyilaysilverbuyer.ui.login

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.internal.ServerProtocol
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.FacebookUserData
import com.jalroza.unyilaysilverbuyer.model.UserData
import com.jalroza.unyilaysilverbuyer.model.UserImage
import com.jalroza.unyilaysilverbuyer.model.response.FacebookUserTokenResponse
import com.jalroza.unyilaysilverbuyer.model.response.UserTokenResponse
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.ui.login.forgot.ForgotPasswordActivity
import com.jalroza.unyilaysilverbuyer.ui.registration.RegistrationActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.StatusHeight
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar
import com.jalroza.unyilaysilverbuyer.util.hashPassword
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.isNumber
import com.jalroza.unyilaysilverbuyer.util.setSafeOnClickListener
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast
import java.io.ByteArrayOutputStream

class LoginActivity : AppCompatActivity() {
    /**
     * Assigned only by checkRequirements, so login() and the password hashing in saveLogin read
     * whatever the fields held the last time a watcher ran.
     */
    lateinit var emailOrPhoneNo: String
    lateinit var password: String
    private lateinit var sharedPreference: AppSharedPreference
    private lateinit var langSharedPref: LanguageSharedPreference
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Exactly one of these is expected to be true; the watchers pick messages in the order
     * English, Unicode, Zawgyi, and if none is true no error text is set.
     */
    private var isUnicode = false
    private var isZawgyi = false
    private var isEnglish = false
    private val viewModel: LoginViewModel by viewModels()
    private lateinit var callbackManager: CallbackManager
    /**
     * Every change to a non-null token loads the Facebook profile; a change to null, such as a
     * logout, is ignored.
     */
    private var accessTokenTracker: AccessTokenTracker = object : AccessTokenTracker() {
        override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
            if (currentAccessToken != null) {
                loadFbUserProfile(currentAccessToken)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so the layout is inflated after the theme call.
        this.getDefaultThemeNoActionBar()
        setContentView(R.layout.activity_login)

        loadingDialog = LoadingDialog(this)
        sharedPreference = AppSharedPreference(this)
        langSharedPref = LanguageSharedPreference(this)

        val androidId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        // Overwritten on every onCreate with the current ANDROID_ID.
        sharedPreference.save("deviceID", androidId)

        val ivBackLogin = findViewById<ImageView>(R.id.ivBackLogin)
        ivBackLogin.setOnClickListener { onBackPressed() }

        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)


        val emailOrPhoneNoEditText = findViewById<TextInputEditText>(R.id.emailOrPhoneNoEditText)

        emailOrPhoneNoEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val loginButton = findViewById<Button>(R.id.loginButton)
                // Runs after onTextChanged has updated the error state, so the enable check sees
                // the current error.
                loginButton.checkRequirements()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only numeric input gets phone validation; anything else clears the error.
                if (s.isNotEmpty() && s.toString().isNumber()) {

                    // A phone number must start with "09" and be 9 to 11 characters long;
                    // "0912345678" (10) passes, while "0812345678" or "09123" gets an error.
                    if (s.startsWith("09") && s.length >= 9 && s.length <= 11) {
                        val emailOrPhoneNoTIL = findViewById<TextInputLayout>(R.id.emailOrPhoneNoTIL)
                        emailOrPhoneNoTIL.isErrorEnabled = false
                    } else {

                        if (isEnglish) {
                            val emailOrPhoneNoTIL =
                                findViewById<TextInputLayout>(R.id.emailOrPhoneNoTIL)
                            // Setting a non-null error on a TextInputLayout also turns
                            // isErrorEnabled on, which checkRequirements reads to keep the button
                            // disabled.
                            emailOrPhoneNoTIL.error = getString(R.string.phone_check_eng)
                        } else if (isUnicode) {
                            val emailOrPhoneNoTIL =
                                findViewById<TextInputLayout>(R.id.emailOrPhoneNoTIL)
                            emailOrPhoneNoTIL.error = getString(R.string.phone_check_uni)
                        } else if (isZawgyi) {
                            val emailOrPhoneNoTIL =
                                findViewById<TextInputLayout>(R.id.emailOrPhoneNoTIL)
                            emailOrPhoneNoTIL.error = getString(R.string.phone_check_zg)
                        }

                    }
                } else {
                    // Input is empty or an email address, so a stale phone number error no longer applies
                    val emailOrPhoneNoTIL = findViewById<TextInputLayout>(R.id.emailOrPhoneNoTIL)
                    emailOrPhoneNoTIL.isErrorEnabled = false
                }
            }

        })

        val passwordEditText = findViewById<TextInputEditText>(R.id.passwordEditText)

        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An emptied password gets an error, which keeps the button disabled even before
                // the emptiness check in checkRequirements.
                if (s.isEmpty()) {

                    if (isEnglish) {
                        val passwordTIL = findViewById<TextInputLayout>(R.id.passwordTIL)
                        passwordTIL.error = getString(R.string.enter_pw_eng)
                    } else if (isUnicode) {
                        val passwordTIL = findViewById<TextInputLayout>(R.id.passwordTIL)
                        passwordTIL.error = getString(R.string.enter_pw_uni)
                    } else if (isZawgyi) {
                        val passwordTIL = findViewById<TextInputLayout>(R.id.passwordTIL)
                        passwordTIL.error = getString(R.string.enter_pw_zg)
                    }

                } else {
                    val passwordTIL = findViewById<TextInputLayout>(R.id.passwordTIL)
                    passwordTIL.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {
                val loginButton = findViewById<Button>(R.id.loginButton)
                // Without this call, the cached password field and the button state would lag
                // behind the typed text.
                loginButton.checkRequirements()

            }

        })

        val forgotPasswordTextView = findViewById<TextView>(R.id.forgotPasswordTextView)

        forgotPasswordTextView.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }

        val registerTextView = findViewById<TextView>(R.id.registerTextView)

        registerTextView.setOnClickListener {
            startActivity(Intent(this, RegistrationActivity::class.java))
        }


        val loginButton = findViewById<Button>(R.id.loginButton)
        // login() uses the values cached by checkRequirements, not the live field text.
        loginButton.setSafeOnClickListener {
            loadData()
        }

        val facebookLoginButton = findViewById<LinearLayout>(R.id.facebookLoginButton)
        facebookLoginButton.setSafeOnClickListener {
            // This dialog stays visible until onCancel, onError, or the server reply in
            // facebookLogin hides it.
            loadingDialog.showDialog()

            // onActivityResult forwards to this manager, so it must exist before the Facebook
            // login result comes back.
            callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                listOf("email", "public_profile")
            )
            // Covers a fresh login, where the token arrives later through the tracker.
            accessTokenTracker.startTracking()
            // Covers a token that already exists, so the profile loads without waiting for a token
            // change.
            checkLoginStatus()

            LoginManager.getInstance().registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    // Left empty because the profile load is driven by the token tracker and
                    // checkRequirements-free path above, not by this callback.
                    override fun onSuccess(result: LoginResult) {

                    }

                    override fun onCancel() {
                        loadingDialog.hideDialog()
                    }

                    override fun onError(exception: FacebookException) {
                        loadingDialog.hideDialog()
                    }
                }
            )
        }


    }

    /**
     * Asks the Graph "me" endpoint for the fields set below, then builds the profile picture URL
     * from the returned id. The server login is started only from Glide's onResourceReady, so a
     * failed picture load shows the default avatar and makes no server call.
     */
    private fun loadFbUserProfile(accessToken: AccessToken) {
        val request = GraphRequest.newMeRequest(
            accessToken
        ) { _, resp ->
            val id = resp.jsonObject.getString("id")
            // org.json getString throws if a field is missing from the reply, so each of these
            // four fields must be present.
            val firstName = resp.jsonObject.getString("first_name")
            val lastName = resp.jsonObject.getString("last_name")
            val email = resp.jsonObject.getString("email")

            // The picture URL is the Graph base URL plus "/<id>/picture?type=large".
            val profilePicString = "${ServerProtocol.getGraphUrlBase()}/$id/picture?type=large"

            val ivProfilePic = findViewById<ImageView>(R.id.ivProfilePic)
            Glide.with(this@LoginActivity)
                .asBitmap()
                .load(profilePicString)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        ivProfilePic.setImageResource(R.drawable.avatar)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        ivProfilePic.setImageBitmap(resource)
                        // The name is sent as first and last name joined by one space, for example
                        // "Aung Min".
                        loadFacebookData(
                            "$firstName $lastName",
                            email,
                            id,
                            bitmapToBase64EncodedStr(resource)
                        )
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

        }
        val parameters = Bundle()
        // Restricts the reply to exactly the four fields read in the callback.
        parameters.putString("fields", "first_name,last_name,email,id")
        request.parameters = parameters
        request.executeAsync()
    }

    private fun checkLoginStatus() {
        if (AccessToken.getCurrentAccessToken() != null) {
            loadFbUserProfile(AccessToken.getCurrentAccessToken())
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Hands the result to the Facebook SDK so it can finish its login flow and update the
        // current access token.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun loadFacebookData(
        name: String,
        emailOrPhoneNo: String,
        facebookId: String,
        profileImage: String
    ) {
        // With no network, only showToast runs and no request is made.
        if (isNetworkConnected()) facebookLogin(name, emailOrPhoneNo, facebookId, profileImage)
        else showToast()
    }

    private fun facebookLogin(
        name: String,
        emailOrPhoneNo: String,
        facebookId: String,
        profileImage: String
    ) {

        // The "png" type matches the PNG encoding done in bitmapToBase64EncodedStr.
        val userImage = UserImage(profileImage, "png")

        val data = FacebookUserData(
            facebookId,
            name,
            emailOrPhoneNo,
            "", userImage, 17
        )

        viewModel.facebookLogin(data).observe(this) {
            when (it.status) {
                // Nothing to do here, because the dialog has been showing since the Facebook
                // button click.
                Resource.Status.LOADING -> {

                }
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    val parentLoginView = findViewById<RelativeLayout>(R.id.parentLoginView)
                    showSnackBar(parentLoginView, it.errorMsg.toString())

                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // A SUCCESS status is assumed to always carry data; null data would throw
                    // here.
                    saveLogin(it.data!!)
                }
                else -> {}
            }
        }
    }

    /**
     * Stores the token, id, email and phone, and resets notificationCount to 0. The next screen
     * depends on the user: city set and phone present goes to MainActivity and finishes this
     * screen; city set with no phone opens address selection with "addPhone"; no city and no phone
     * opens it with "default". A user with no city but with a phone matches no branch, so the data
     * is stored but no screen is started.
     */
    private fun saveLogin(data: FacebookUserTokenResponse) {
        sharedPreference.save("token", data.token.accessToken)
        sharedPreference.save(getString(R.string.key_user_id), data.user.id)
        sharedPreference.save(getString(R.string.key_email), data.user.email)
        sharedPreference.save(getString(R.string.key_phNum), data.user.phoneNo)
        sharedPreference.save("notificationCount", 0)
        if (data.user.cityId != 0 && !data.user.phoneNo.isNullOrEmpty()) {
            sharedPreference.save(getString(R.string.key_is_facebook_register), true)
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            this.finish()
        } else if (data.user.cityId != 0 && data.user.phoneNo.isNullOrEmpty()) {
            val intent = Intent(this, SelectUserAddressActivity::class.java)
            intent.putExtra("callFrom", "FbLogin")
            intent.putExtra("destination", "addPhone")
            startActivity(intent)
        } else if (data.user.cityId == 0 && data.user.phoneNo.isNullOrEmpty()) {
            val intent = Intent(this, SelectUserAddressActivity::class.java)
            intent.putExtra("callFrom", "FbLogin")
            intent.putExtra("destination", "default")
            startActivity(intent)
        }
    }

    /**
     * Offline taps only call showToast; no request is sent.
     */
    private fun loadData() {
        if (isNetworkConnected()) login() else showToast()
    }

    private fun login() {
        // Uses the values cached by the last checkRequirements call.
        val userData = UserData(emailOrPhoneNo, password, "buyer", 17)

        viewModel.login(userData).observe(this) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    val loginButton = findViewById<Button>(R.id.loginButton)
                    // Swaps the login button for layoutLogoutBtn while the request is in flight,
                    // so it cannot be tapped twice.
                    loginButton.visibility = View.GONE
                    val layoutLogoutBtn = findViewById<FrameLayout>(R.id.layoutLogoutBtn)
                    layoutLogoutBtn.visibility = View.VISIBLE
                }
                Resource.Status.ERROR -> {
                    val loginButton = findViewById<Button>(R.id.loginButton)
                    loginButton.visibility = View.VISIBLE
                    val layoutLogoutBtn = findViewById<FrameLayout>(R.id.layoutLogoutBtn)
                    layoutLogoutBtn.visibility = View.GONE

                    val parentLoginView = findViewById<RelativeLayout>(R.id.parentLoginView)
                    showSnackBar(
                        parentLoginView,
                        StatusHeight.getStatusBarHeight(this),
                        it.errorMsg.toString()
                    )
                }
                Resource.Status.SUCCESS -> {
                    val loginButton = findViewById<Button>(R.id.loginButton)
                    loginButton.visibility = View.VISIBLE
                    val layoutLogoutBtn = findViewById<FrameLayout>(R.id.layoutLogoutBtn)
                    layoutLogoutBtn.visibility = View.GONE
                    // Kotlin picks this overload by the parameter type UserTokenResponse.
                    saveLogin(it.data!!)
                }
                else -> {


                }
            }

        }
    }

    /**
     * Besides the fields shared with the Facebook version, this stores hashPassword of the cached
     * password. With a city set, it marks the user as logged in and finishes back to the calling
     * screen without starting a new one. Without a city, it opens address selection with "Login"
     * and "default", and this screen stays on the back stack.
     */
    private fun saveLogin(data: UserTokenResponse) {
        sharedPreference.save("token", data.token.accessToken)
        sharedPreference.save(getString(R.string.key_user_id), data.user.id)
        sharedPreference.save(getString(R.string.key_email), data.user.email)
        sharedPreference.save(getString(R.string.key_phNum), data.user.phoneNo)
        sharedPreference.save("notificationCount", 0)
        sharedPreference.save(
            getString(R.string.key_password),
            hashPassword(password)
        )

        if (data.user.cityId != 0) {
            sharedPreference.save(getString(R.string.key_is_login), true)
            this@LoginActivity.finish()
        } else {
            val intent = Intent(this, SelectUserAddressActivity::class.java)
            intent.putExtra("callFrom", "Login")
            intent.putExtra("destination", "default")
            startActivity(intent)
        }
    }

    fun Button.checkRequirements() {

        emailOrPhoneNo = this@LoginActivity.findViewById<TextInputEditText>(R.id.emailOrPhoneNoEditText).text.toString()

        password = this@LoginActivity.findViewById<TextInputEditText>(R.id.passwordEditText).text.toString()

        val isEmailOrPhoneNoError =
            this@LoginActivity.findViewById<TextInputLayout>(R.id.emailOrPhoneNoTIL).isErrorEnabled
        val isPasswordError = this@LoginActivity.findViewById<TextInputLayout>(R.id.passwordTIL).isErrorEnabled

        // isErrorEnabled stays true only while an error message is set, so a field whose last
        // error was cleared counts as valid.
        this.isEnabled =
            !isEmailOrPhoneNoError && !isPasswordError && emailOrPhoneNo.isNotEmpty() && password.isNotEmpty()

    }

    // Encode the bitmap as a Base64 PNG string
    private fun bitmapToBase64EncodedStr(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()
        // Base64.DEFAULT inserts line breaks into long output, so the server must accept wrapped
        // Base64.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

}
