/*
 * Tests ForgotPasswordActivity, opened with the intent LoginActivity starts from its
 * forgot-password link. The flow moves through the nav destinations forgotPasswordFragment,
 * otpFragment and resetPasswordFragment, which destination() reports. The code typed in is the one
 * the server last issued for the phone. A successful reset ends by starting MainActivity, after
 * which the new password logs in on a fresh LoginActivity.
 */
package com.jalroza.unyilaysilverbuyer.ui.login.forgot

import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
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

class ForgotPasswordActivityTest : AppTest() {

    /**
     * Returns both activities so a caller can keep the login screen. The forgot-password screen is
     * built from the intent the login started.
     */
    private fun openForgotPassword(): Pair<LoginActivity, ForgotPasswordActivity> {
        chooseLanguage()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.forgotPasswordTextView).performClick()
        return login to Robolectric.buildActivity(ForgotPasswordActivity::class.java, started(login)).setup().get()
    }

    private fun ForgotPasswordActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_forgot_password_fragment) as NavHostFragment).navController.currentDestination!!.id

    private fun ForgotPasswordActivity.askForCode(user: String) {
        text(R.id.emailOrPhoneNoEditText, user)
        click(findViewById<TextView>(R.id.forgetPasswordButton))
    }

    @Test
    fun forgottenPasswordIsResetWithTheCodeAndThenLogsIn() {
        server.addUser("Mya Mya", "09123456789", "oldpass1", cityId = 1, townshipId = 1, address = "No. 1")
        val (_, screen) = openForgotPassword()
        screen.askForCode("09123456789")
        // The code screen appears only after the server accepts the phone and issues a code.
        waitFor("code screen") { screen.destination() == R.id.otpFragment }
        screen.text(R.id.codeEditText, server.lastCode("09123456789")!!)
        click(screen.findViewById<Button>(R.id.btnVerify))
        waitFor("new password screen") { screen.destination() == R.id.resetPasswordFragment }

        val change = screen.findViewById<Button>(R.id.changePasswordButton)
        // Matching entries are not enough: "newpass" keeps Change disabled, while "newpass2"
        // enables it.
        screen.text(R.id.newPasswordEditText, "newpass")
        screen.text(R.id.confirmPasswordEditText, "newpass")
        assertFalse(change.isEnabled)
        screen.text(R.id.newPasswordEditText, "newpass2")
        screen.text(R.id.confirmPasswordEditText, "newpass2")
        assertTrue(change.isEnabled)
        click(change)
        assertEquals(MainActivity::class.java.name, started(screen).component!!.className)

        // A fresh login proves the server now accepts "newpass2".
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.text(R.id.emailOrPhoneNoEditText, "09123456789")
        login.text(R.id.passwordEditText, "newpass2")
        click(login.findViewById<Button>(R.id.loginButton))
        waitFor("login with the new password") { login.isFinishing }
        assertTrue(AppSharedPreference(app).getValueBoolean(app.getString(R.string.key_is_login), false))
    }

    @Test
    fun unknownPhoneAndWrongCodeAreRefused() {
        server.addUser("Mya Mya", "09123456789", "oldpass1")
        val (_, screen) = openForgotPassword()
        // An unknown phone gives a snackbar, and the flow stays on forgotPasswordFragment.
        screen.askForCode("09987654321")
        waitFor("unknown phone") { screen.snackbarText() == "No account was found for this email or phone number." }
        assertEquals(R.id.forgotPasswordFragment, screen.destination())

        screen.askForCode("09123456789")
        waitFor("code screen") { screen.destination() == R.id.otpFragment }
        // A wrong code gives a snackbar, and the flow stays on otpFragment.
        screen.text(R.id.codeEditText, "000000")
        click(screen.findViewById<Button>(R.id.btnVerify))
        waitFor("wrong code") { screen.snackbarText() == "The verification code is incorrect." }
        assertEquals(R.id.otpFragment, screen.destination())
    }
}
