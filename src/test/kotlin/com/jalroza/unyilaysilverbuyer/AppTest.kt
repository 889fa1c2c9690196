package com.jalroza.unyilaysilverbuyer

import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import android.widget.Button
import android.widget.EditText
import backend.ShopServer
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.version.VersionChecker
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Starts the backend stand-in for each test and points the app's settings at it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: ShopServer
    val app: ITApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // The view-model factory is a process-wide singleton holding the first test's Application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        server = ShopServer()
        // Set before any activity is built, so every request in the test goes to this server.
        BaseRepository.baseUrl = server.start()
        VersionChecker.storeUrl = BaseRepository.baseUrl + "store/apps/details"
        // SafeClickListener ignores clicks in the first seconds after the clock's start.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis())
        // Moves the looper clock 10 seconds on, past SafeClickListener's five-second gap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10000, condition: () -> Boolean) {
        // This uses wall-clock time, because worker threads run in real time while the looper
        // clock is paused.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Advances the looper clock by 20 ms and runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            if (System.currentTimeMillis() > end) {
                // The last toast's text goes into the failure message.
                throw AssertionError("timed out waiting for $what; last toast: ${ShadowToast.getTextOfLatestToast()}")
            }
            // Gives worker threads real time to answer.
            Thread.sleep(20)
        }
    }

    /** Lets SafeClickListener take the next click. */
    fun passTime(seconds: Long = 6) {
        // The default of 6 s is more than the five-second gap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    fun chooseLanguage(language: String = "english") {
        LanguageSharedPreference(app).apply {
            save("chosen", true)
            save(language, true)
            // "zawgyi" is stored as the language for zawgyi, and "unicode" for every other choice,
            // english included.
            save("language", if (language == "zawgyi") "zawgyi" else "unicode")
        }
    }

    /** Logs a user of the stand-in in through LoginActivity, as the user would. */
    fun logIn(phone: String = "09123456789", password: String = "secret1", cityId: Int = 1, townshipId: Int = 1): Int {
        val id = server.addUser("Mya Mya", phone, password, cityId = cityId,
            townshipId = if (cityId > 0) townshipId else 0, address = if (cityId > 0) "No. 1, Main Road" else "")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.emailOrPhoneNoEditText).setText(phone)
        login.findViewById<EditText>(R.id.passwordEditText).setText(password)
        // Clears SafeClickListener's gap so the login click is taken.
        passTime()
        login.findViewById<Button>(R.id.loginButton).performClick()
        waitFor("login") { AppSharedPreference(app).getValueInt(app.getString(R.string.key_user_id)) == id }
        return id
    }
}
