/*
 * Holds a postal address as plain strings, where only complement may be null.
 */
package com.galvazo.checkout.repository.remote.api.requests

data class Address(
	val street: String,
	val number: String,
	val complement: String?,
	val district: String,
	val city: String,
	val state: String,
	val country: String,
	val postalCode: String)
