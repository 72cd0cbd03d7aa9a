/*
 * Pairs an integer value with a currency given as a string.
 */
package com.galvazo.checkout.repository.remote.api.requests

data class Amount(
	val value: Int,
	val currency: String)
