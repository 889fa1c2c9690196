/*
 * Pairs an approval image string with its file extension.
 */
package com.jalroza.unyilaysilverbuyer.model.request

/**
 * Both fields default to empty strings.
 */
data class ApprovalImage(
    var approvalImage: String = "",
    var approvalImageExtension: String = ""
)
