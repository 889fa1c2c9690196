/*
 * Runs the main screen, where a five-item bottom bar drives a NavController by rewriting the start
 * destination of one inflated graph. Users with no login flag who pick the order, notification or
 * profile tab are sent to LoginActivity instead. onCreate reads the stored language, login and
 * user id values, labels the bar, sets up the notification badge, subscribes to a messaging topic
 * and starts a version lookup that may raise an update dialog. onResume rereads the login flags
 * and badge count, restores the last chosen tab and re-registers one local receiver for three
 * actions. The receiver subscribes to the topic, refreshes the badge or opens an order's details.
 */
package com.jalroza.unyilaysilverbuyer

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.StrictMode
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.OrderDetailActivity
import com.jalroza.unyilaysilverbuyer.ui.search.SearchBybrandsActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.getDefaultThemeNoActionBar
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.NotificationUtils
import com.jalroza.unyilaysilverbuyer.util.getCurrentVersionName
import com.jalroza.unyilaysilverbuyer.util.goGooglePlay
import com.jalroza.unyilaysilverbuyer.version.VersionChecker

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.properties.Delegates

class MainActivity : AppCompatActivity() {
    /**
     * Mirrors the stored "notificationCount" preference. displayBadge reloads it from there, so
     * the preference, not this field, is the source of truth.
     */
    private var notificationCount: Int = 0
    private lateinit var badge: BadgeDrawable
    private lateinit var mRegistrationBroadcastReceiver: BroadcastReceiver
    private lateinit var sharedPref: AppSharedPreference
    private lateinit var langSharedPref: LanguageSharedPreference
    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph
    /**
     * Holds the bottom-bar item id last picked. It stays 0 until the first pick, and 0 matches no
     * branch in onResume.
     */
    var selectedMenuID = 0
    /**
     * Holds the fragment id last chosen as the graph's start. It stays null until a tab is picked,
     * so the first onResume leaves the host's own graph in place.
     */
    private var destination: Int? = null
    private var userId = 0

    private var isUnicode = false
    private var isZawgyi = false
    private var isEnglish = false

    /**
     * Reading either flag before it is first assigned throws IllegalStateException. onCreate sets
     * both before any listener that reads them is attached.
     */
    private var IS_LOGIN by Delegates.notNull<Boolean>()
    private var IS_FACEBOOK_LOGIN by Delegates.notNull<Boolean>()

    private val versionChecker = VersionChecker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDefaultThemeNoActionBar(this)
        setContentView(R.layout.activity_main)

        val policy =
            StrictMode.ThreadPolicy.Builder().permitAll().build()
        // This policy permits every kind of main-thread work.
        StrictMode.setThreadPolicy(policy)
        sharedPref = AppSharedPreference(this)
        langSharedPref = LanguageSharedPreference(this)
        userId = sharedPref.getValueInt(getString(R.string.key_user_id))

        val currentVersion = getCurrentVersionName(this, packageName)
        // The version task looks the store page up off the main thread and hands the result back
        // on it, after onCreate.
        versionChecker.onVersion = { latestVersion ->
            if (latestVersion.isNotEmpty() && currentVersion != latestVersion) {
                showUpdateAlertDialog()
            }
        }
        versionChecker.execute()

        // English is checked first, then Unicode, then Zawgyi. When none is stored, the titles
        // from the menu resource stay as they are.
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        isEnglish = langSharedPref.getValueBoolean("english", false)

        if (isEnglish) {
            val bottomNavBar = findViewById<BottomNavigationView>(R.id.bottomNavBar)
            bottomNavBar.menu.getItem(0).title = getString(R.string.home_eng)
            bottomNavBar.menu.getItem(1).title = getString(R.string.order_eng)
            // The centre item (index 2) is given an empty title in every language branch.
            bottomNavBar.menu.getItem(2).title = ""
            bottomNavBar.menu.getItem(3).title = getString(R.string.notification_eng)
            bottomNavBar.menu.getItem(4).title = getString(R.string.profile_eng)
        } else if (isUnicode) {
            val bottomNavBar = findViewById<BottomNavigationView>(R.id.bottomNavBar)
            bottomNavBar.menu.getItem(0).title = getString(R.string.home_uni)
            bottomNavBar.menu.getItem(1).title = getString(R.string.order_uni)
            bottomNavBar.menu.getItem(2).title = ""
            bottomNavBar.menu.getItem(3).title = getString(R.string.notification_uni)
            bottomNavBar.menu.getItem(4).title = getString(R.string.profile_uni)
        } else if (isZawgyi) {
            val bottomNavBar = findViewById<BottomNavigationView>(R.id.bottomNavBar)
            bottomNavBar.menu.getItem(0).title = getString(R.string.home_zg)
            bottomNavBar.menu.getItem(1).title = getString(R.string.order_zg)
            bottomNavBar.menu.getItem(2).title = ""
            bottomNavBar.menu.getItem(3).title = getString(R.string.notification_zg)
            bottomNavBar.menu.getItem(4).title = getString(R.string.profile_zg)
        }

        IS_LOGIN = sharedPref.getValueBoolean(getString(R.string.key_is_login), false)
        IS_FACEBOOK_LOGIN =
            sharedPref.getValueBoolean(getString(R.string.key_is_facebook_register), false)

        badge = findViewById<BottomNavigationView>(R.id.bottomNavBar)
            .getOrCreateBadge(R.id.menuNotification)
        badge.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
        badge.setBadgeTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        // A limit of 2 characters makes the badge show counts above 9 as "9+".
        badge.maxCharacterCount = 2
        badge.setBounds(0, 0, 50, 50)

        // The topic is named after the stored user id. Without a network here, subscribing waits
        // for a "registrationComplete" broadcast.
        if (isNetworkConnected(this)) {
            FirebaseMessaging.getInstance().subscribeToTopic(userId.toString())
        }

        displayBadge()
        mRegistrationBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // One receiver serves three actions, since onResume registers it under three
                // separate filters.
                if (intent.action == "registrationComplete") {
                    FirebaseMessaging.getInstance().subscribeToTopic(userId.toString())
                } else if (intent.action == "pushNotification") {
                    displayBadge()
                } else if(intent.action == "redirectTo"){
                    val orderDetailIntent = Intent(this@MainActivity, OrderDetailActivity::class.java).apply {
                        // A missing extra becomes order id 0.
                        putExtra("orderID", intent.getIntExtra("orderID", 0))
                    }

                    startActivity(orderDetailIntent)
                }
            }
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        navController = navHostFragment.navController
        navGraph = navController.navInflater.inflate(R.navigation.nav_controller_main)

        val bottomNavView = findViewById<BottomNavigationView>(R.id.bottomNavBar)
        bottomNavView.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                // The picked id is kept so onResume can restore this tab after another activity,
                // such as LoginActivity, returns.
                selectedMenuID = menuItem.itemId
                when (selectedMenuID) {
                    R.id.menuHome -> destination = R.id.homeFragment
                    R.id.menuNotification -> {
                        // Opening the notification tab clears the stored count, so the badge hides
                        // even when the user is sent to log in instead.
                        notificationCount = 0
                        sharedPref.save("notificationCount", notificationCount)
                        displayBadge()
                        if (!IS_LOGIN && !IS_FACEBOOK_LOGIN) {
                            val intent = Intent(this@MainActivity, LoginActivity::class.java)
                            startActivity(intent)
                        } else destination = R.id.notificationFragment
                    }
                    R.id.menuOrder -> {
                        if (!IS_LOGIN && !IS_FACEBOOK_LOGIN) {
                            val intent = Intent(this@MainActivity, LoginActivity::class.java)
                            startActivity(intent)
                        } else destination = R.id.orderFragment
                    }
                    R.id.menuProfile -> {
                        if (!IS_LOGIN && !IS_FACEBOOK_LOGIN) {
                            val intent = Intent(this@MainActivity, LoginActivity::class.java)
                            startActivity(intent)
                        }
                        else destination = R.id.profileFragment
                    }
                    else -> destination = R.id.homeFragment
                }
                // For a guarded tab with no login flag, destination keeps its earlier value, so
                // the graph is re-set to the previous page while LoginActivity opens. Returning
                // true still marks the picked item as selected.
                if (destination != null) {
                    navGraph.startDestination = destination as Int
                    // Assigning the graph again makes the NavController show the new start
                    // destination from a fresh back stack. Changing startDestination alone would
                    // not move the screen.
                    navController.graph = navGraph
                }
                return true
            }
        })

        val searchButton: CircleImageView = findViewById(R.id.mainSearch)
        searchButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@MainActivity, SearchBybrandsActivity::class.java)
                startActivity(intent)
            }
        })
    }

    private fun showUpdateAlertDialog() {
        val builder = AlertDialog.Builder(this)

        builder.setTitle("Version Update Alert!")
        builder.setMessage("There is newer version of Northwind application available. Click OK to upgrade now?")

        // The positive button sends the user to the store listing for this package name.
        builder.setPositiveButton("Ok") { dialog, which ->
            goGooglePlay(this, packageName)
        }

        builder.setNegativeButton("Remind Later") { dialog, which ->
            dialog.dismiss()
        }

        builder.show()
    }

    /**
     * A stored count of zero or below hides the badge. Any positive count is shown up to the
     * two-character limit.
     */
    private fun displayBadge() {
        notificationCount = sharedPref.getValueInt("notificationCount")
        if (notificationCount > 0) {
            badge.isVisible = true
            badge.number = notificationCount
        } else {
            badge.isVisible = false
        }
    }

    override fun onDestroy() {
        // This stops the version lookup started in onCreate before the activity goes away.
        versionChecker.cancel(true)
        // This is the single removal that matches the registrations made in onResume.
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(mRegistrationBroadcastReceiver)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // The flags are reread because a login finished in another activity only changes the
        // stored values.
        IS_LOGIN = sharedPref.getValueBoolean(getString(R.string.key_is_login), false)
        IS_FACEBOOK_LOGIN =
            sharedPref.getValueBoolean(getString(R.string.key_is_facebook_register), false)

        getDefaultThemeNoActionBar(this)
        // Data messages that came while the screen was away raised only the stored count.
        displayBadge()

        // This restores the last chosen tab when another one is shown (e.g. after a login); the
        // shown tab keeps its page. Guarded tabs fall back to the earlier destination until a
        // login flag is set.
        when (selectedMenuID) {
            R.id.menuHome -> destination = R.id.homeFragment
            // A guarded tab updates destination only once a login flag is set. Otherwise
            // destination keeps its earlier value.
            R.id.menuNotification -> if (IS_LOGIN || IS_FACEBOOK_LOGIN) destination =
                R.id.notificationFragment
            R.id.menuOrder -> if (IS_LOGIN || IS_FACEBOOK_LOGIN) destination = R.id.orderFragment
            R.id.menuProfile -> if (IS_LOGIN || IS_FACEBOOK_LOGIN) destination = R.id.profileFragment
        }

        // Skipping the reassignment when the start is unchanged keeps the current page and its
        // back stack intact.
        if (destination != null && destination != navGraph.startDestination) {
            navGraph.startDestination = destination as Int
            navController.graph = navGraph
        }

        // The receiver is registered each time the screen resumes and removed only in onDestroy, so
        // the earlier registration is dropped first to keep one delivery per broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mRegistrationBroadcastReceiver,
            IntentFilter("registrationComplete")
        )

        LocalBroadcastManager.getInstance(this).registerReceiver(
            mRegistrationBroadcastReceiver,
            IntentFilter("pushNotification")
        )

        LocalBroadcastManager.getInstance(this).registerReceiver(
            mRegistrationBroadcastReceiver,
            IntentFilter("redirectTo")
        )

        // Posted notifications are cleared each time the screen comes to the front.
        NotificationUtils.clearNotifications(applicationContext)
    }

    // Turns a colon-separated hex fingerprint into Base64
    fun hashFromSHA1(sha1: String): String {
        // Each colon-separated pair becomes one byte. "AB:01" gives Integer.decode("0xAB") = 171,
        // which toByte turns into -85, and then 1. The resulting two bytes encode to "qwE=".
        // NO_WRAP keeps the output on one line.
        val arr: Array<String> = sha1.split(":").toTypedArray()
        val bytes = ByteArray(arr.size)
        for (i in bytes.indices) {
            bytes[i] = Integer.decode("0x" + arr[i]).toByte()
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * A background thread waits 3000 ms and then, on the UI thread, hides the welcome layout and
     * shows the main layout.
     */
    private fun showWelcomeScreen() {
        object : Thread() {
            override fun run() {
                try {
                    // An interrupt ends the wait early, and the layouts are still swapped.
                    sleep(3000)
                } catch (e: InterruptedException) {
                }

                runOnUiThread {
                    val welcomeLayout =
                        findViewById<RelativeLayout>(R.id.layoutWelcomeScreen)
                    welcomeLayout.visibility = View.GONE
                    val mainLayout = findViewById<RelativeLayout>(R.id.layoutMain)
                    mainLayout.visibility = View.VISIBLE
                }
            }
        }.start()
    }
}
