/*
 * Carries an appName and a clientId, both as non-null strings.
 */
package com.galvazo.checkout.repository.remote.api.requests

/**
 * Unlike appName, clientId is a var and can be reassigned after construction.
 */
data class MerchantInfoRequest(
	val appName: String,
	var clientId: String)
