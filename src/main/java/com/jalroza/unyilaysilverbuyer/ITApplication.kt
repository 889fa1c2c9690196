/*
 * Runs once per process before any activity starts: it reads the unicode, english and zawgyi flags
 * from AppSharedPreference, initialises the Facebook SDK and turns on app-event logging, then
 * initialises Realm and makes a configuration for the file "myrealm.realm" the default.
 */
package com.jalroza.unyilaysilverbuyer

import android.app.Application
import android.content.Context

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference

import io.realm.Realm
import io.realm.RealmConfiguration

import kotlin.properties.Delegates

class ITApplication : Application() {

    private lateinit var context : Context
    private lateinit var sharedPref: AppSharedPreference
    private lateinit var config: RealmConfiguration
    /**
     * Delegates.notNull throws if these are read before onCreate assigns them; keys that are not
     * stored read as false.
     */
    private var IS_UNICODE by Delegates.notNull<Boolean>()
    private var IS_ENGLISH by Delegates.notNull<Boolean>()
    private var IS_ZAWGYI by Delegates.notNull<Boolean>()

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        sharedPref = AppSharedPreference(context)
        IS_UNICODE = sharedPref.getValueBoolean("unicode",false)
        IS_ENGLISH = sharedPref.getValueBoolean("english",false)
        IS_ZAWGYI = sharedPref.getValueBoolean("zawgyi",false)

        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)

        //Realm Config
        Realm.init(this)
        config = RealmConfiguration.Builder()
            .name("myrealm.realm")
            .build()
        // This needs Realm.init to have run first.
        Realm.setDefaultConfiguration(config)
    }
}
