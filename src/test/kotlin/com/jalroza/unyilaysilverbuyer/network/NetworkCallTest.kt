/*
 * Checks that BaseRepository.login reports its progress through Resource states: LOADING at once,
 * then SUCCESS with a token or ERROR with a message. It does this against the test server and
 * again after the server is shut down.
 */
package com.jalroza.unyilaysilverbuyer.network

import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class NetworkCallTest : AppTest() {

    private fun login(password: String) = BaseRepository(app).login(UserData("09123456789", password, "buyer", 17))

    @Test
    fun aCallIsLoadingThenSucceedsOrCarriesTheServersMessage() {
        server.addUser("Mya Mya", "09123456789", "secret1", cityId = 1, townshipId = 1, address = "No. 1")

        val ok = login("secret1")
        // The LOADING value is already set when login returns, before any reply can have arrived.
        assertEquals(Resource.Status.LOADING, ok.value!!.status)
        waitFor("success") { ok.value!!.status != Resource.Status.LOADING }
        assertEquals(Resource.Status.SUCCESS, ok.value!!.status)
        assertTrue(ok.value!!.data!!.token.accessToken.isNotEmpty())
        assertNull(ok.value!!.errorMsg)

        val wrong = login("wrong")
        waitFor("error") { wrong.value!!.status != Resource.Status.LOADING }
        assertEquals(Resource.Status.ERROR, wrong.value!!.status)
        assertNull(wrong.value!!.data)
        // The server's own rejection text is passed on rather than the generic fallback message.
        assertTrue(wrong.value!!.errorMsg!!.isNotEmpty() && wrong.value!!.errorMsg != "Something went wrong")
    }

    @Test
    fun anUnreachableServerGivesAnError() {
        // With the server gone, the call still leaves LOADING and ends in ERROR with some message.
        server.shutdown()
        val call = login("secret1")
        waitFor("failure") { call.value!!.status != Resource.Status.LOADING }
        assertEquals(Resource.Status.ERROR, call.value!!.status)
        assertNotNull(call.value!!.errorMsg)
    }
}
