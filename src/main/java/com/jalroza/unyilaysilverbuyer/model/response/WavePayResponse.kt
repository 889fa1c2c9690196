/*
 * Holds a payment reply's message, transaction id and URL, all non-null.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class WavePayResponse(
    val message: String,
    val transaction_id: String,
    val waveUrl: String
)
