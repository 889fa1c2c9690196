// Stand-in for com.facebook.internal.ServerProtocol (Facebook Android SDK; the Graph API is an
// outside service, not rebuilt): the Graph API's base address, "https://graph.facebook.com" as in the
// SDK. A run or test that signs an account in points it at a local server answering
// "<base>/<id>/picture" with an image (e.g. the backend stand-in's "<baseUrl>images"), so no outside
// address is called.
package com.facebook.internal

object ServerProtocol {
    @Volatile private var graphUrlBase = "https://graph.facebook.com"

    @JvmStatic
    fun getGraphUrlBase(): String = graphUrlBase

    /** Test hook: where Graph addresses (such as profile pictures) point. */
    @JvmStatic
    fun setGraphUrlBaseForTest(base: String) {
        graphUrlBase = base.trimEnd('/')
    }
}
