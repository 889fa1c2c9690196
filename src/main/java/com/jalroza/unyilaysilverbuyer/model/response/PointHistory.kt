/*
 * One point-history record: point amount, type id, creation date string and remark.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class PointHistory(
    val configMemberPointTypeId: Int,
    val createdDate: String,
    val id: Int,
    val point: Int,
    val remark: String
)
