/*
 * Implements the checkout flow. The builder collects merchant info, a payment request and a
 * Context. redirectPagBank sets the shared base URL for the chosen environment, then either hands
 * the work to a RedirectHandler or, when offline, reports an error at once without any request. On
 * success the returned payment link is opened with an ACTION_VIEW intent.
 */
package com.galvazo.checkout.presentation.checkout

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galvazo.checkout.core.common.ErrorApi
import com.galvazo.checkout.repository.remote.api.HttpClient
import com.galvazo.checkout.repository.remote.api.requests.MerchantInfoRequest
import com.galvazo.checkout.repository.remote.api.requests.PaymentsRequest

class PayWithGalvaZoImpl(
    var merchantInfo: MerchantInfoRequest,
    var paymentsRequest: PaymentsRequest,
    var context: Context
) : GalvaZo {


    /**
     * Runs after the callback has received the link, and starts whatever activity handles the
     * link's scheme.
     */
    private val onSuccess = { deepLink: String ->
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        context.startActivity(browserIntent)
    }

    override fun redirectPagBank(callBack: CheckoutContract.CallBack, env: Env) {
        // The URL lives in the companion object, so one call's environment is visible to every
        // instance until the next call.
        GALVAZO_URL = getURLForEnv(env)
        val networkHandler = NetworkHandler(context)

        val redirectHandler = RedirectHandler(
            client = HttpClient(GALVAZO_URL),
            callBack = callBack,
            merchantInfo = merchantInfo,
            paymentsRequest = paymentsRequest,
            onSuccess = onSuccess
        )

        if (networkHandler.isNetworkAvailable()) {
            redirectHandler.redirect()
        } else {
            // The offline case uses status 599 and a client-side trace id, so callers handle it
            // like any API error.
            callBack.onErrorToRedirect(
                ErrorApi(
                    httpStatus = "599",
                    message = "No internet connection",
                    traceId = "clientSdkError",
                    errorMessages = null
                )
            )
        }
    }

    /**
     * merchantInfo and paymentRequest can be called in any order, and a later call replaces the
     * earlier value.
     */
    class BuilderImpl : GalvaZo.Builder {
        private var _context: Context? = null
        private var merchantInfo: MerchantInfoRequest? = null
        private var paymentsRequest: PaymentsRequest? = null


        override fun merchantInfo(merchantInfo: MerchantInfoRequest): BuilderImpl = apply {

            this.merchantInfo = merchantInfo

        }

        override fun paymentRequest(
            value: PaymentsRequest,
            context: Context
        ): BuilderImpl = apply {
            this.paymentsRequest = value
            this._context = context

        }


        override fun build(): GalvaZo {


            // A missing merchant info or payment request throws IllegalArgumentException. The
            // context comes only from paymentRequest, so a missing context throws
            // NullPointerException.
            return PayWithGalvaZoImpl(
                merchantInfo = requireNotNull(merchantInfo),
                paymentsRequest = requireNotNull(paymentsRequest),
                context = _context!!,
            )
        }
    }

    companion object {
        /**
         * Empty until the first redirectPagBank call sets it.
         */
        var GALVAZO_URL: String = ""
        const val GALVAZO_SANDBOX_URL = "https://sandbox.sdk.pagseguro.com/galvazo/"
        const val GALVAZO_PROD_URL = "https://sdk.pagseguro.com/galvazo/"
        const val GALVAZO_QA_URL = "https://qa.sdk.pagseguro.com/galvazo/"
    }

}
