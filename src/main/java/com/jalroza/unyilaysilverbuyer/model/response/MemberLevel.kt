/*
 * Holds a member level with its point range and member count.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class MemberLevel(
    var description: String = "",
    var id: Int = 0,
    var maxPoint: Int = 0,
    var minPoint: Int = 0,
    var name: String = "",
    var totalMember: Int = 0,
    var url: String = ""
)
