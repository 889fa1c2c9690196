/*
 * Holds the fields of a WavePay payment status check: amount, currency, merchant and order
 * references, result URLs, timing values and a hash value.
 */
package com.jalroza.unyilaysilverbuyer.model.request

/**
 * Every field is a string that defaults to empty, so an unset field is empty rather than null.
 */
data class CheckWavePayStatusReq(
    var amount: String = "",
    var backendResultUrl: String = "",
    var currency: String = "",
    var frontendResultUrl: String = "",
    var hashValue: String = "",
    var initiatorMsisdn: String = "",
    var merchantId: String = "",
    var merchantReferenceId: String = "",
    var orderId: String = "",
    var paymentDescription: String = "",
    var paymentRequestId: String = "",
    var requestTime: String = "",
    var status: String = "",
    var timeToLiveSeconds: String = "",
    var transactionId: String = ""
)
