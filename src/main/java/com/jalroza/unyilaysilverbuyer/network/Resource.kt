/*
 * Wraps a request outcome as a status plus optional data or error message. The private constructor
 * leaves the three factories as the only way to build one: SUCCESS carries data, ERROR only a
 * message, and LOADING optional data with no message.
 */
package com.jalroza.unyilaysilverbuyer.network

class Resource<T> private constructor(val status: Status, val data: T?, val errorMsg: String?) {

    companion object {

        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }
        fun <T> error(errorMsg: String?): Resource<T> {
            return Resource(Status.ERROR, null, errorMsg)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }
}
