// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook Android SDK; app-event logging is an
// outside service, not rebuilt). Activation only records which application was activated.
package com.facebook.appevents

import android.app.Application

class AppEventsLogger private constructor() {
    companion object {
        @Volatile var activatedApplication: Application? = null
            private set

        @JvmStatic
        fun activateApp(application: Application) {
            activatedApplication = application
        }
    }
}
