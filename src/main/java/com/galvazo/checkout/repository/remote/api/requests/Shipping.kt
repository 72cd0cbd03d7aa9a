/*
 * Wraps a single Address as the optional shipping part of PaymentsRequest.
 */
package com.galvazo.checkout.repository.remote.api.requests

data class Shipping (
    val address: Address,
)
