/*
 * Sends one payment-link request and routes the outcome. redirect sets the client's success and
 * error handlers and its identifying headers, then posts the payment request. A response is passed
 * first to the caller's callback and then to the onSuccess action. Errors go only to the callback.
 */
package com.galvazo.checkout.presentation.checkout

import android.os.Build
import com.galvazo.checkout.repository.remote.api.HttpClient
import com.galvazo.checkout.repository.remote.api.requests.MerchantInfoRequest
import com.galvazo.checkout.repository.remote.api.requests.PaymentsRequest
import com.galvazo.checkout.repository.remote.api.responses.PaymentsResponse

class RedirectHandler(
    val client: HttpClient,
    val callBack: CheckoutContract.CallBack,
    val merchantInfo: MerchantInfoRequest,
    val paymentsRequest: PaymentsRequest,
    val onSuccess: (String) -> Unit,

    ) {
    fun redirect() {
        // A response without paymentLink throws NullPointerException before either consumer runs.
        client.onSuccess = { result: PaymentsResponse ->
            callBack.onSuccessToRedirect(result.paymentLink!!)
            onSuccess.invoke(result.paymentLink!!)
        }

        client.onError = { error ->
            callBack.onErrorToRedirect(error)
        }

        // The headers identify the merchant app, the SDK and the device. A null Android release
        // string is sent as empty.
        client.headers = mapOf(
            "x-app-name" to merchantInfo.appName,
            "x-client-id" to merchantInfo.clientId,
            "x-sdk-version" to "1.1.1",
            "x-platform" to "Android",

            "x-platform-version" to (Build.VERSION.RELEASE ?: ""),
            "x-model" to Build.MODEL,
            "x-manufacturer" to Build.MANUFACTURER
        )

        // The handlers and headers must already be set here, because the post uses them.
        client.post("payment-links", paymentsRequest)
    }
}
