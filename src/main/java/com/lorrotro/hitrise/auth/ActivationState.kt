package com.lorrotro.hitrise.auth

/**
 * What a successful activation leaves on the device; the licence state is kept as the server gave
 * it.
 */
data class ActivationState(
    val serial: String,
    val activationToken: String,
    val licenseState: String?,
)
