/*
 * Pairs an integer id with a name, and equality compares both fields.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class TagData(val id: Int, val name: String)
