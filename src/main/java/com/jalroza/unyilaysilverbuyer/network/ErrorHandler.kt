/*
 * Turns failed Retrofit responses into text: apiError reads the message field of the JSON error
 * body into the shared message field, falling back to a fixed string when reading or parsing
 * fails.
 */
package com.jalroza.unyilaysilverbuyer.network

import org.json.JSONObject

import retrofit2.Response

object ErrorHandler {
    lateinit var  message:String

    fun apiError(response: Response<*>): String {

        try {
             message = JSONObject(response.errorBody()?.string()).getString("message")
        } catch (e : Exception) {
            e.printStackTrace()
            message = "Something went wrong"
        }
        return message

    }

    fun networkError(errorString: String): String {
        return errorString
    }

}
