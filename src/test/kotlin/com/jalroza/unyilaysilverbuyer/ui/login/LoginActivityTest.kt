/*
 * Tests the login paths: password login, phone and password validation, first-time address setup
 * in SelectUserAddressActivity, and Facebook login with its phone-verification step. Each next
 * screen is built with Robolectric from the Intent the previous screen started, which started
 * waits for, so a flow moves across activities as it would in the app. Results are checked in
 * AppSharedPreference and through account(). account() reads the user's record from the server
 * with the saved user id and token, so it only works after a login has stored both. The top-level
 * helpers here are also imported by ForgotPasswordActivityTest.
 */
package com.jalroza.unyilaysilverbuyer.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.facebook.internal.ServerProtocol
import com.facebook.login.LoginManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.isSavedPassword
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account the stand-in now holds for the logged-in user (Auth/myaccount with the saved token). */
fun AppTest.account(): JSONObject {
    // Builds the myaccount request from the saved user id and bearer token, with
    // ApplicationConfigId fixed at 17 in the query. A response with no body fails on the !!.
    val prefs = AppSharedPreference(app)
    val request = Request.Builder()
        .url("${BaseRepository.baseUrl}auth/api/Auth/myaccount?Id=${prefs.getValueInt(app.getString(R.string.key_user_id))}&ApplicationConfigId=17")
        .header("Authorization", "Bearer ${prefs.getValueString("token")}").build()
    return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
}

/** The next activity this one started, once it has started one. */
fun AppTest.started(activity: Activity): Intent {
    try {
        // On a timeout, the error is rethrown with the screen's snackbar text, so a failing flow
        // shows the message the app gave.
        waitFor("an activity started") { shadowOf(activity).peekNextStartedActivity() != null }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; snackbar: ${activity.snackbarText()}")
    }
    // nextStartedActivity removes the intent from Robolectric's queue, unlike the peek above. A
    // later call therefore waits for a newer start.
    return shadowOf(activity).nextStartedActivity
}

fun AppTest.click(view: View) {
    // passTime runs before the click, so the click comes after whatever passTime lets run.
    passTime()
    view.performClick()
}

/**
 * Returns null when no snackbar is on screen.
 */
fun Activity.snackbarText(): String? = window.decorView.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()

fun Activity.text(id: Int, value: String) = findViewById<EditText>(id).setText(value)

class LoginActivityTest : AppTest() {
    // A getter, so each read builds a fresh AppSharedPreference on the app context.
    private val prefs get() = AppSharedPreference(app)

    // A null intent builds LoginActivity as a plain launch.
    private fun openLogin(intent: Intent? = null): LoginActivity {
        chooseLanguage()
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun LoginActivity.typeIn(user: String, password: String) {
        text(R.id.emailOrPhoneNoEditText, user)
        text(R.id.passwordEditText, password)
    }

    private fun SelectUserAddressActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_address_fragment) as NavHostFragment).navController.currentDestination!!.id

    @Test
    fun passwordLoginReturnsLoggedInAndTheGuardedTabsOpen() {
        val id = server.addUser("Mya Mya", "09123456789", "secret1", cityId = 1, townshipId = 1, address = "No. 1, Main Road")
        chooseLanguage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val tabs = main.get().findViewById<BottomNavigationView>(R.id.bottomNavBar)
        // Choosing the order tab while logged out starts LoginActivity. That exact intent is used
        // to build the login screen.
        tabs.selectedItemId = R.id.menuOrder
        val login = openLogin(started(main.get()))
        login.typeIn("09123456789", "secret1")
        click(login.findViewById<Button>(R.id.loginButton))
        waitFor("login") { login.isFinishing }
        assertEquals(id, prefs.getValueInt(app.getString(R.string.key_user_id)))
        assertTrue(prefs.getValueBoolean(app.getString(R.string.key_is_login), false))
        // The password is not stored as typed, but isSavedPassword still matches it against the
        // stored value.
        assertNotEquals("secret1", prefs.getValueString(app.getString(R.string.key_password)))
        assertTrue(isSavedPassword("secret1", prefs.getValueString(app.getString(R.string.key_password))!!))
        assertEquals("09123456789", account().getString("phoneNo"))

        // After pause and resume, MainActivity stays on the order tab. The notification tab then
        // opens directly, without starting another login.
        main.pause().resume()
        val host = main.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.orderFragment, host.navController.currentDestination!!.id)
        tabs.selectedItemId = R.id.menuNotification
        assertEquals(R.id.notificationFragment, host.navController.currentDestination!!.id)
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    @Test
    fun phoneRuleEmptyPasswordAndWrongPassword() {
        server.addUser("Mya Mya", "09123456789", "secret1", cityId = 1, townshipId = 1, address = "No. 1")
        val login = openLogin()
        val userField = login.findViewById<TextInputLayout>(R.id.emailOrPhoneNoTIL)
        val button = login.findViewById<Button>(R.id.loginButton)
        // A wrong prefix, a too-short number and a too-long number each show the phone error and
        // disable the button.
        for (bad in listOf("0812345678", "0912", "091234567890")) {
            login.typeIn(bad, "secret1")
            assertEquals(login.getString(R.string.phone_check_eng), userField.error)
            assertFalse(button.isEnabled)
        }
        // An email address is not held to the phone rule.
        login.typeIn("mya@example.com", "secret1")
        assertFalse(userField.isErrorEnabled)
        assertTrue(button.isEnabled)
        login.typeIn("09123456789", "")
        assertEquals(login.getString(R.string.enter_pw_eng), login.findViewById<TextInputLayout>(R.id.passwordTIL).error)
        assertFalse(button.isEnabled)

        // A wrong password gives the server's snackbar message. The button shows again, the screen
        // stays open, and no token is saved.
        login.typeIn("09123456789", "wrong1")
        click(button)
        waitFor("error message") { login.snackbarText() == "Incorrect email or phone number or password." }
        assertEquals(View.VISIBLE, button.visibility)
        assertFalse(login.isFinishing)
        assertNull(prefs.getValueString("token"))
    }

    @Test
    fun firstTimeUserAddsAnAddressThroughThePickersAndIsLoggedIn() {
        // This user has no city, township or address. Login therefore leads to
        // SelectUserAddressActivity, and key_is_login stays false until an address is saved.
        server.addUser("Ko Ko", "09111222333", "secret1")
        val login = openLogin()
        login.typeIn("09111222333", "secret1")
        click(login.findViewById<Button>(R.id.loginButton))
        val intent = started(login)
        assertEquals(SelectUserAddressActivity::class.java.name, intent.component!!.className)
        assertFalse(prefs.getValueBoolean(app.getString(R.string.key_is_login), false))

        val screen = Robolectric.buildActivity(SelectUserAddressActivity::class.java, intent).setup().get()
        val city = { screen.findViewById<TextView>(R.id.tvChooseCity) }
        val township = { screen.findViewById<TextView>(R.id.tvChooseTownship) }
        // The pickers first load with Yangon and its township Kamayut. Choosing city row 1 changes
        // the city to Mandalay and resets the township to Chanayethazan.
        waitFor("townships") { township().text.toString() == "Kamayut" }
        assertEquals("Yangon", city().text.toString())
        city().performClick()
        pickRow(screen, R.id.rvCityListParent, 1)
        waitFor("Mandalay's townships") { screen.destination() == R.id.addAndChangeAddressFragment && township().text.toString() == "Chanayethazan" }
        assertEquals("Mandalay", city().text.toString())
        township().performClick()
        pickRow(screen, R.id.rvTownShipListParent, 1)
        waitFor("township chosen") { screen.destination() == R.id.addAndChangeAddressFragment && township().text.toString() == "Mahaaungmye" }
        screen.text(R.id.etAddress, "No. 5, 26th Street")
        click(screen.findViewById<Button>(R.id.btnOk))
        assertEquals(MainActivity::class.java.name, started(screen).component!!.className)
        assertTrue(screen.isFinishing)
        assertTrue(prefs.getValueBoolean(app.getString(R.string.key_is_login), false))
        val account = account()
        assertEquals("Mandalay", account.getString("cityName"))
        assertEquals("Mahaaungmye", account.getString("townName"))
        assertEquals("No. 5, 26th Street", account.getString("address"))
    }

    // Waits until the row is bound, taps it, and then confirms the choice with tvChooseAddress in
    // the latest dialog.
    private fun pickRow(screen: Activity, list: Int, position: Int) {
        waitFor("picker rows") {
            screen.findViewById<androidx.recyclerview.widget.RecyclerView>(list)?.findViewHolderForAdapterPosition(position) != null
        }
        screen.findViewById<androidx.recyclerview.widget.RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvChooseAddress).performClick()
    }

    private fun facebookAccount(id: String, first: String, email: String) {
        // Logs out any earlier Facebook account first, so the next tap signs in as the given
        // account. Graph requests are pointed at the server's images path.
        LoginManager.getInstance().logOut()
        LoginManager.signInForTest(id, first, "Min", email)
        ServerProtocol.setGraphUrlBaseForTest(BaseRepository.baseUrl + "images")
    }

    @Test
    fun newFacebookUserCompletesAddressAndPhone() {
        val login = openLogin()
        facebookAccount("2001", "Kyaw", "kyaw@example.com")
        click(login.findViewById<LinearLayout>(R.id.facebookLoginButton))
        val intent = started(login)
        // A Facebook user unknown to the server gets callFrom "FbLogin" and the "default"
        // destination, which starts at the address step.
        assertEquals("FbLogin", intent.getStringExtra("callFrom"))
        assertEquals("default", intent.getStringExtra("destination"))

        val screen = Robolectric.buildActivity(SelectUserAddressActivity::class.java, intent).setup().get()
        waitFor("townships") { screen.findViewById<TextView>(R.id.tvChooseTownship).text.toString() == "Kamayut" }
        screen.text(R.id.etAddress, "No. 7, Pyay Road")
        click(screen.findViewById<Button>(R.id.btnOk))
        waitFor("phone step") { screen.destination() == R.id.addPhoneNumberFragment }
        // Saving the address also created the account, named from the Facebook first name plus
        // "Min".
        assertEquals("Kyaw Min", account().getString("name"))
        assertEquals("Yangon", account().getString("cityName"))

        screen.text(R.id.phoneNumberEditText, "09444555666")
        click(screen.findViewById<Button>(R.id.btnSendCode))
        waitFor("code sent") { screen.findViewById<View>(R.id.layoutVerifyCode).visibility == View.VISIBLE }
        // The code is the one the server last issued for this phone.
        screen.text(R.id.codeEditText, server.lastCode("09444555666")!!)
        click(screen.findViewById<Button>(R.id.btnVerifyCode))

        assertEquals(MainActivity::class.java.name, started(screen).component!!.className)
        // After verification, the Facebook-register flag and the phone are stored, and the server
        // account has the phone.
        assertTrue(prefs.getValueBoolean(app.getString(R.string.key_is_facebook_register), false))
        assertEquals("09444555666", prefs.getValueString(app.getString(R.string.key_phNum)))
        assertEquals("09444555666", account().getString("phoneNo"))
    }

    @Test
    fun facebookOutcomesFollowTheAccountAndAWrongCodeIsRefused() {
        // Three outcomes run in turn on the same login screen and button.
        val login = openLogin()
        val facebookButton = login.findViewById<LinearLayout>(R.id.facebookLoginButton)
        // Nobody signed in at Facebook: the attempt is cancelled and the login screen stays usable.
        click(facebookButton)
        // With nobody signed in, the dialog closes and no activity is started.
        waitFor("cancelled") { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertNull(shadowOf(login).nextStartedActivity)

        // An account with an address but no phone goes to the phone step.
        server.addUser("Aung Min", "aung@example.com", "x1x1x1", cityId = 1, townshipId = 1, address = "No. 2", facebookId = "1001")
        facebookAccount("1001", "Aung", "aung@example.com")
        click(facebookButton)
        val intent = started(login)
        // A known account with an address but no phone gets the "addPhone" destination, which
        // starts at the phone step.
        assertEquals("addPhone", intent.getStringExtra("destination"))
        val screen = Robolectric.buildActivity(SelectUserAddressActivity::class.java, intent).setup().get()
        // A seven-digit number is rejected, and Send stays disabled.
        screen.text(R.id.phoneNumberEditText, "0977788")
        assertEquals(login.getString(R.string.phone_check_eng), screen.findViewById<TextInputLayout>(R.id.phoneNumberTIL).error)
        assertFalse(screen.findViewById<Button>(R.id.btnSendCode).isEnabled)
        screen.text(R.id.phoneNumberEditText, "09777888999")
        click(screen.findViewById<Button>(R.id.btnSendCode))
        waitFor("code sent") { screen.findViewById<View>(R.id.layoutVerifyCode).visibility == View.VISIBLE }
        // A wrong code shows the snackbar, the screen stays open, and the server account keeps an
        // empty phone.
        screen.text(R.id.codeEditText, "000000")
        click(screen.findViewById<Button>(R.id.btnVerifyCode))
        waitFor("error message") { screen.snackbarText() == "The verification code is incorrect." }
        assertFalse(screen.isFinishing)
        assertEquals("", account().getString("phoneNo"))

        // An account with address and phone is logged in at once.
        server.addUser("Su Su", "09333444555", "x1x1x1", cityId = 1, townshipId = 1, address = "No. 3", facebookId = "1002")
        // An account that has both address and phone skips SelectUserAddressActivity and goes
        // straight to MainActivity.
        facebookAccount("1002", "Su", "su@example.com")
        click(facebookButton)
        waitFor("main screen") { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(prefs.getValueBoolean(app.getString(R.string.key_is_facebook_register), false))
        assertEquals("09333444555", prefs.getValueString(app.getString(R.string.key_phNum)))
    }
}
