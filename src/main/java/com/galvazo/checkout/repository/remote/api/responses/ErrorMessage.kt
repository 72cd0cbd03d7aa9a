package com.galvazo.checkout.repository.remote.api.responses

/**
 * Entries of GalvaZoSdkError.errorMessages; every field here is non-null.
 */
data class ErrorMessage (
    val code: Int,
    val description: String,
    val parameterName: String
)
