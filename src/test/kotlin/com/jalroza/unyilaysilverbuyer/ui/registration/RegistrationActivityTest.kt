/*
 * Exercises registration as a new user reaches it from the login screen's register link. The flow
 * runs through the registration activity's navigation graph: form, terms, code check, address, and
 * finally MainActivity. The tests track progress by the NavHostFragment's current destination
 * because the steps are fragments swapped inside one activity. The test server supplies the codes
 * it sent and the users that already exist. The tests check that invalid forms keep the register
 * button disabled, and that a taken phone or a wrong code keeps the user on the same step.
 */
package com.jalroza.unyilaysilverbuyer.ui.registration

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
import com.jalroza.unyilaysilverbuyer.ui.login.account
import com.jalroza.unyilaysilverbuyer.ui.login.click
import com.jalroza.unyilaysilverbuyer.ui.login.snackbarText
import com.jalroza.unyilaysilverbuyer.ui.login.started
import com.jalroza.unyilaysilverbuyer.ui.login.text
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class RegistrationActivityTest : AppTest() {

    private fun openRegistration(): RegistrationActivity {
        chooseLanguage()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.registerTextView).performClick()
        // The registration activity is built from the intent that the register link's click
        // produced.
        return Robolectric.buildActivity(RegistrationActivity::class.java, started(login)).setup().get()
    }

    /**
     * Reads the id of the destination currently shown. The !! fails the test if the graph has no
     * current destination.
     */
    private fun RegistrationActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_registration_fragment) as NavHostFragment).navController.currentDestination!!.id

    /**
     * The name is the same on every call. confirm defaults to password, so only the mismatch case
     * passes it separately.
     */
    private fun RegistrationActivity.fill(phone: String, password: String, confirm: String = password) {
        text(R.id.nameEditText, "Hla Hla")
        text(R.id.phoneNumberEditText, phone)
        text(R.id.passwordEditText, password)
        text(R.id.confirmPasswordEditText, confirm)
    }

    @Test
    fun newUserRegistersVerifiesTheCodeAddsAnAddressAndIsLoggedIn() {
        val screen = openRegistration()
        screen.fill("09555666777", "abc123")
        // The two views must read as one sentence when their texts are joined without a separator.
        assertEquals("I accept the terms and privacy policy",
            listOf(R.id.tvAccept, R.id.tvTermPrivacyRegister).joinToString("") { screen.findViewById<TextView>(it).text })
        screen.findViewById<TextView>(R.id.tvTermPrivacyRegister).performClick()
        // The elvis operator binds tighter than >, so a missing list or adapter counts as 0 and
        // the wait goes on.
        waitFor("terms") { screen.findViewById<RecyclerView>(R.id.rvRules)?.adapter?.itemCount ?: 0 > 0 }
        screen.findViewById<ImageView>(R.id.imgArrowBack).performClick()
        // The destination changes before the form's views exist again, so both must hold before
        // the checkbox is used.
        waitFor("form again") { screen.destination() == R.id.registerFragment && screen.findViewById<View>(R.id.nameEditText) != null }
        screen.findViewById<CheckBox>(R.id.agreeCheckBoxRegister).isChecked = true
        click(screen.findViewById<Button>(R.id.registerButton))

        waitFor("code screen") { screen.destination() == R.id.otpFragment }
        // The server's last code for this phone is the right one; !! fails if no code was sent.
        screen.text(R.id.codeEditText, server.lastCode("09555666777")!!)
        click(screen.findViewById<Button>(R.id.btnVerify))
        // Registration ends with a dialog, and closing it moves the flow on to the address step.
        waitFor("registration complete") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialogClose) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogClose).performClick()

        waitFor("address screen") { screen.destination() == R.id.addAndChangeAddressFragment }
        // The township box shows Kamayut once the township list has loaded.
        waitFor("townships") { screen.findViewById<TextView>(R.id.tvChooseTownship).text.toString() == "Kamayut" }
        screen.text(R.id.etAddress, "No. 9, Inya Road")
        click(screen.findViewById<Button>(R.id.btnOk))
        // Saving the address leaves registration for MainActivity. It also stores the login flag
        // and the new account.
        assertEquals(MainActivity::class.java.name, started(screen).component!!.className)
        val prefs = AppSharedPreference(app)
        assertTrue(prefs.getValueBoolean(app.getString(R.string.key_is_login), false))
        val account = account()
        assertEquals("Hla Hla", account.getString("name"))
        assertEquals("09555666777", account.getString("phoneNo"))
        assertEquals("No. 9, Inya Road", account.getString("address"))
    }

    @Test
    fun passwordRulesATakenPhoneAndAWrongCode() {
        // This phone is registered up front so that a later submit is rejected as taken.
        server.addUser("Old User", "09222333444", "abc123")
        val screen = openRegistration()
        val button = screen.findViewById<Button>(R.id.registerButton)
        val agree = screen.findViewById<CheckBox>(R.id.agreeCheckBoxRegister)
        agree.isChecked = true
        // An 11-digit number is accepted later, while these 4 digits fail the phone check.
        screen.fill("0922", "abc123")
        assertEquals(screen.getString(R.string.phone_check_eng), screen.findViewById<TextInputLayout>(R.id.phoneNumberTIL).error)
        assertFalse(button.isEnabled)
        // Each pair breaks one rule. The cases are letters only, digits only, only 3 characters,
        // and a confirmation that differs by one character.
        for ((password, confirm) in listOf("abcdef" to "abcdef", "123456" to "123456", "ab1" to "ab1", "abc123" to "abc124")) {
            screen.fill("09222333444", password, confirm)
            // The password is the assertion message, so a failure names the pair that enabled the
            // button.
            assertFalse(password, button.isEnabled)
        }
        screen.fill("09222333444", "abc123")
        // With a valid form, the agreement checkbox alone decides whether the button is enabled.
        agree.isChecked = false
        assertFalse(button.isEnabled)
        agree.isChecked = true
        assertTrue(button.isEnabled)

        click(button)
        waitFor("taken phone") { screen.snackbarText() == "This email or phone number is already registered." }
        // A taken phone keeps the user on the form instead of moving to the code step.
        assertEquals(R.id.registerFragment, screen.destination())

        screen.fill("09555666777", "abc123")
        click(button)
        waitFor("code screen") { screen.destination() == R.id.otpFragment }
        // This code is not the one the server sent, so verification must fail.
        screen.text(R.id.codeEditText, "000000")
        click(screen.findViewById<Button>(R.id.btnVerify))
        waitFor("wrong code") { screen.snackbarText() == "The verification code is incorrect." }
        assertEquals(R.id.otpFragment, screen.destination())
    }
}
