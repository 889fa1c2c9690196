package com.jalroza.unyilaysilverbuyer.ui.profile

import android.widget.Button
import android.widget.EditText
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class ProfileDebugTest : AppTest() {
    private fun run(tag: String) {
        val p = AppSharedPreference(app)
        println("DBG10 $tag start token=" + p.getValueString("token") + " uid=" + p.getValueInt("user_id") + " app=" + System.identityHashCode(app))
        chooseLanguage()
        val id = server.addUser("Mya Mya", "09123456789", "secret1", cityId = 1, townshipId = 1, address = "x")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.emailOrPhoneNoEditText).setText("09123456789")
        login.findViewById<EditText>(R.id.passwordEditText).setText("secret1")
        passTime()
        println("DBG10 $tag enabled=" + login.findViewById<Button>(R.id.loginButton).isEnabled)
        login.findViewById<Button>(R.id.loginButton).performClick()
        try { waitFor("fin") { login.isFinishing } } catch (e: AssertionError) { println("DBG10 $tag not finished toast=" + ShadowToast.getTextOfLatestToast()) }
        println("DBG10 $tag end token=" + p.getValueString("token") + " uid=" + p.getValueInt("user_id") + " id=$id")
    }
    @Test fun a() = run("a")
    @Test fun b() = run("b")
    @Test fun c() = run("c")
}
