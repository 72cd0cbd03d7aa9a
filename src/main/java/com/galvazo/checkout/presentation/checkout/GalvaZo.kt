/*
 * Public checkout entry point. A caller gets a Builder from newBuilder, supplies merchant info and
 * a payment request with its Context, builds the instance, then calls redirectPagBank with a
 * callback and an environment.
 */
package com.galvazo.checkout.presentation.checkout

import android.content.Context
import com.galvazo.checkout.repository.remote.api.requests.MerchantInfoRequest
import com.galvazo.checkout.repository.remote.api.requests.PaymentsRequest

interface GalvaZo {
    fun redirectPagBank(callBack: CheckoutContract.CallBack, env: Env)

    interface Builder {
        fun merchantInfo(merchantInfo: MerchantInfoRequest): Builder
        fun paymentRequest(value: PaymentsRequest, context: Context): Builder
        fun build(): GalvaZo
    }

    companion object {
        fun newBuilder(): Builder = PayWithGalvaZoImpl.BuilderImpl()
    }
}
