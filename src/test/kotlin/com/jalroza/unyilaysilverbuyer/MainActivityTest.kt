package com.jalroza.unyilaysilverbuyer

import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
import com.jalroza.unyilaysilverbuyer.ui.search.SearchBybrandsActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import de.hdodenhof.circleimageview.CircleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class MainActivityTest : AppTest() {

    private fun start(): MainActivity {
        chooseLanguage()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.currentDestination() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .navController.currentDestination!!.id

    @Test
    fun guardedTabsSendAGuestToLogin() {
        val activity = start()
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)
        for (tab in listOf(R.id.menuOrder, R.id.menuNotification, R.id.menuProfile)) {
            bottomNav.selectedItemId = tab
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertEquals(R.id.homeFragment, activity.currentDestination())
        }
        bottomNav.selectedItemId = R.id.menuHome
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aLoggedInUserReachesTheGuardedTabs() {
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
        start()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        server.storeVersion = "1.1"
        start()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun searchButtonOpensSearchByBrands() {
        val activity = start()
        activity.findViewById<CircleImageView>(R.id.mainSearch).performClick()
        assertEquals(SearchBybrandsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
