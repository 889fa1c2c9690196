/*
 * Pairs an integer id with a name; it has the same fields as TagData but is a separate type.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class Tags(val id: Int, val name: String)
