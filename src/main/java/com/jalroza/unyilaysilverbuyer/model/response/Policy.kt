/*
 * One policy entry with title, description, serNo, creator and date, all read-only.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class Policy(
    val createdBy: Int,
    val createdDate: String,
    val description: String,
    val id: Int,
    val serNo: Int,
    val title: String
)
