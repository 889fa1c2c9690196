/*
 * Walks the first run from language choice to home, then through a guarded tab to login, saving a
 * picture of each screen. Each next activity is built from the intent the previous one started.
 * Native graphics and the fixed 360×740 dp xhdpi screen make the pictures real renderings at a
 * steady size.
 */
package com.jalroza.unyilaysilverbuyer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalroza.unyilaysilverbuyer.language.ChooseLanguageActivity
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): runs the app from its launcher as a new user would, against the
 * backend stand-in, and saves a PNG of each screen under target/screens. Not part of `mvn test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartRun : AppTest() {

    private fun shot(activity: Activity, name: String) {
        // Two seconds of main-looper time for layout and animations to settle before drawing.
        passTime(2)
        val view = activity.window.decorView
        // Sized from the decor view; at xhdpi, 360 dp gives 720 pixels of width.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    @Test
    fun start() {
        val language = Robolectric.buildActivity(ChooseLanguageActivity::class.java).setup().get()
        language.findViewById<RadioButton>(R.id.rad_Eng).isChecked = true
        shot(language, "1-language")
        language.findViewById<Button>(R.id.btnChangeLanguage).performClick()

        // Built from the intent the language screen started, so MainActivity gets whatever that
        // screen put in it.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(language).nextStartedActivity).setup().get()
        waitFor("home page") { main.findViewById<ConstraintLayout>(R.id.layoutLanding).visibility == View.VISIBLE }
        // Real time, not looper time, for work running on other threads after the home layout
        // shows.
        Thread.sleep(1500)
        shot(main, "2-home")

        main.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.menuOrder
        // Selecting the order tab as a guest starts LoginActivity, whose intent builds the last
        // screen.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shot(login, "3-login-guard")
    }
}
