/*
 * Robolectric tests of MainActivity's bottom navigation, notification badge, update prompt and
 * search button, run against the backend that AppTest starts. Tab checks read the
 * NavHostFragment's current destination. For a guest, the guarded tabs must start LoginActivity
 * and leave home in place. Version tests drive VersionChecker through storeUrl and
 * playStoreVersion. They wait on the main looper, because the store's answer comes back on another
 * thread.
 */
package com.jalroza.unyilaysilverbuyer

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
import com.jalroza.unyilaysilverbuyer.ui.search.SearchBybrandsActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.version.VersionChecker
import com.jalroza.unyilaysilverbuyer.version.playStoreVersion
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.concurrent.TimeUnit

class MainActivityTest : AppTest() {

    /**
     * Stores an English language choice before launching, so the screen starts with a choice
     * already saved.
     */
    private fun start(): MainActivity {
        chooseLanguage()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * The id of the destination the nav controller is on; the !! fails the test if there is none.
     */
    private fun MainActivity.currentDestination() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .navController.currentDestination!!.id

    @Test
    fun guardedTabsSendAGuestToLogin() {
        val activity = start()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)
        // nextStartedActivity removes the intent it returns, so each pass sees only the start
        // caused by its own tab, and home must still be the destination.
        for (tab in listOf(R.id.menuOrder, R.id.menuNotification, R.id.menuProfile)) {
            bottomNav.selectedItemId = tab
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertEquals(R.id.homeFragment, activity.currentDestination())
        }
        bottomNav.selectedItemId = R.id.menuHome
        // Home needs no login, so selecting it starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aLoggedInUserReachesTheGuardedTabs() {
        // Only the login flag is set, not a full logIn; the flag alone is enough for these tabs to
        // open.
        AppSharedPreference(app).save(app.getString(R.string.key_is_login), true)
        val activity = start()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)
        bottomNav.selectedItemId = R.id.menuOrder
        assertEquals(R.id.orderFragment, activity.currentDestination())
        bottomNav.selectedItemId = R.id.menuNotification
        assertEquals(R.id.notificationFragment, activity.currentDestination())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun badgeShowsTheStoredCountUntilNotificationsAreOpened() {
        // The count is stored before launch. Opening the notification tab must hide the badge and
        // write 0 back.
        AppSharedPreference(app).save("notificationCount", 12)
        val activity = start()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)
        val badge = bottomNav.getBadge(R.id.menuNotification)!!
        assertTrue(badge.isVisible)
        assertEquals(12, badge.number)

        bottomNav.selectedItemId = R.id.menuNotification
        assertFalse(badge.isVisible)
        assertEquals(0, AppSharedPreference(app).getValueInt("notificationCount"))
    }

    @Test
    fun updatePromptShowsOnlyWhenTheStoreHasAnotherVersion() {
        // Cleared so the wait below sees the value fetched by this launch, not one left by an
        // earlier test.
        playStoreVersion = ""
        start()
        waitFor("store version") { playStoreVersion == "1.0" }
        // One second of looper time, so a dialog posted after the fetch would show before the
        // check.
        passTime(1)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // Any version other than the one fetched before must bring the prompt on the next launch.
        server.storeVersion = "1.1"
        start()
        waitFor("update prompt") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
    }

    @Test
    fun aSlowStoreDoesNotHoldTheScreenBack() {
        val store = MockWebServer()
        // The headers are held back 5 seconds. Right after start there must be no dialog yet, and
        // it appears once the answer arrives, within waitFor's 10 s.
        store.enqueue(MockResponse().setBody("<div itemprop=\"softwareVersion\">1.1</div>").setHeadersDelay(5, TimeUnit.SECONDS))
        // Replaces the store address that startServer set, for this test only.
        VersionChecker.storeUrl = store.url("/store/apps/details").toString()
        start()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        waitFor("update prompt") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        store.shutdown()
    }

    @Test
    fun aTabKeepsItsPageWhenTheScreenComesBack() {
        AppSharedPreference(app).save(app.getString(R.string.key_is_login), true)
        chooseLanguage()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen.get().findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.menuOrder
        val host = screen.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Lets the navigation's fragment transaction finish before reading the shown page.
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.childFragmentManager.primaryNavigationFragment
        // After a pause and resume, the same fragment instance must still be shown, not a rebuilt
        // one.
        screen.pause().resume()
        assertSame(page, host.childFragmentManager.primaryNavigationFragment)
        assertEquals(R.id.orderFragment, screen.get().currentDestination())
    }

    @Test
    fun searchButtonOpensSearchByBrands() {
        val activity = start()
        activity.findViewById<CircleImageView>(R.id.mainSearch).performClick()
        assertEquals(SearchBybrandsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
