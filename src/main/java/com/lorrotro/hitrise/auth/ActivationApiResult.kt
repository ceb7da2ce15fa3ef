/*
 * Bundles a success flag and message with four optional string fields that default to null.
 */
package com.lorrotro.hitrise.auth

data class ActivationApiResult(
    val success: Boolean,
    val message: String,
    val reason: String? = null,
    val serial: String? = null,
    val activationToken: String? = null,
    val licenseState: String? = null
)
