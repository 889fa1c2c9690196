/*
 * Read-only bank record with an account number, holder name, id, name and two separate URLs.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class BankResponse(
    val accountNo: String,
    val holderName: String,
    val id: Int,
    val name: String,
    val selectUrl: String,
    val url: String
)
