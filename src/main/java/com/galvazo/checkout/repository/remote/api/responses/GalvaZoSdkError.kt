/*
 * Describes an error by HTTP status, trace id, message and optional ErrorMessage details.
 */
package com.galvazo.checkout.repository.remote.api.responses

data class GalvaZoSdkError (
    val httpStatus: Int,
    val traceId: String,
    val message: String,
    val errorMessages: List<ErrorMessage>? = null
)
