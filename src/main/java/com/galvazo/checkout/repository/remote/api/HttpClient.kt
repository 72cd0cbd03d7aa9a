package com.galvazo.checkout.repository.remote.api

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import com.galvazo.checkout.core.common.ErrorApi
import com.galvazo.checkout.repository.remote.api.responses.PaymentsResponse
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * The request runs on a thread of its own, off the UI thread; callbacks run on the main thread. If
 * the connection isn't an HttpURLConnection, neither callback fires.
 */
class HttpClient(val uri: String) {

	private val mainThread = Handler(Looper.getMainLooper())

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
		Thread { makeRequest("POST", bodyAsString, path) }.start()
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
					outputStream.use { os -> os.write(toByteArray(Charsets.UTF_8)) }
				}

				if (responseCode in 200 .. 299) {
					val response = parseJson(content)
					mainThread.post {
						try {
							onSuccess(response)
						} catch (e: Throwable) {
							// An exception thrown inside onSuccess is reported as "-1" too, so both
							// callbacks can fire for one request.
							onError(ErrorApi("-1", "SDK internal error", "clientSdkError"))
						}
					}
				} else {
					val httpStatus = responseCode.toString()
					mainThread.post { onError(ErrorApi(httpStatus, "SDK internal error", "clientSdkError")) }
				}
				disconnect()
			}
		} catch (e: Throwable) {
			mainThread.post { onError(ErrorApi("-1", "SDK internal error", "clientSdkError")) }
		}
	}

	private fun parseJson(content: Any): PaymentsResponse {
		return InputStreamReader(content as InputStream, "UTF-8").use {
			val gson = GsonBuilder().create()
			gson.fromJson(it, PaymentsResponse::class.java)
		}
	}
}
