/*
 * Holds one top-level mutable version string that any code in the program can read or reassign.
 */
package com.jalroza.unyilaysilverbuyer.version

var playStoreVersion: String = ""
