/*
 * Describes one line item, where only reference may be null.
 */
package com.galvazo.checkout.repository.remote.api.requests

/**
 * Quantity and unitAmount are plain Ints, and nothing here checks their sign.
 */
data class Items(
	val reference: String?,
	val name: String,
	val quantity: Int,
	val unitAmount: Int)
