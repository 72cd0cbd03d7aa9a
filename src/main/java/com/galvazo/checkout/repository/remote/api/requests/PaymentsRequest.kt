/*
 * Carries a payment request's reference, amount, items, optional shipping and callback URLs.
 */
package com.galvazo.checkout.repository.remote.api.requests

data class PaymentsRequest (
    val referenceId: String,
    val amount: Amount,
    val items: List<Items>,
    val shipping: Shipping?,
    val notificationUrls: List<String>,
    val redirectUrl: String? = null
)
