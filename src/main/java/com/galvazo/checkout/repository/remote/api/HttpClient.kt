package com.galvazo.checkout.repository.remote.api

import com.google.gson.GsonBuilder
import com.galvazo.checkout.core.common.ErrorApi
import com.galvazo.checkout.repository.remote.api.responses.PaymentsResponse
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Callbacks run synchronously on the calling thread. If the connection isn't an HttpURLConnection,
 * neither callback fires.
 */
class HttpClient(val uri: String) {

	var onError: (error: ErrorApi) -> Unit = {}
	var onSuccess: (response: PaymentsResponse) -> Unit = {}

	var headers = mapOf<String, String>()

	fun post(path: String, body: Any? = null) {
		val gson = GsonBuilder().create()
		val bodyAsString = if (body != null) {
			gson.toJson(body)
		} else {
			null
		}
		makeRequest("POST", bodyAsString, path)
	}

	private fun makeRequest(action: String, body: String? = null, path: String = "") {
		try {
			// The path is appended as is, so either uri or path must supply the separating slash.
			val url = URL(uri + path)
			val conn: HttpURLConnection? = url.openConnection() as? HttpURLConnection

			conn?.run {

				requestMethod = action
				setRequestProperty("Content-Type", "application/json; utf-8")
				setRequestProperty("Accept", "application/json")
				// These are set after the defaults, so a caller header with the same name replaces
				// them.
				headers.forEach { (key, value) -> setRequestProperty(key, value) }
				doOutput = true
				body?.run {
					val os = outputStream
					val input: ByteArray = this.toByteArray(charset = Charsets.UTF_8)
					os.write(input)
				}

				if (responseCode in 200 .. 299) {
					onSuccess(parseJson(content))
				} else {
					this.responseCode.toString().run {
						onError(ErrorApi(this, "SDK internal error", "clientSdkError"))
					}
				}
			}
		} catch (e: Throwable) {
			// This also catches exceptions thrown inside onSuccess, so both callbacks can fire for
			// one request.
			onError(ErrorApi("-1", "SDK internal error", "clientSdkError"))
		}
	}

	private fun parseJson(content: Any): PaymentsResponse {
		return InputStreamReader(content as InputStream, "UTF-8").run {
			val gson = GsonBuilder().create()
			gson.fromJson(this, PaymentsResponse::class.java)
		}
	}
}
