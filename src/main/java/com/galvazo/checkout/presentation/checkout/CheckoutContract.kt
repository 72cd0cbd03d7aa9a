/*
 * Callback through which the caller learns whether the payment redirect succeeded or failed.
 */
package com.galvazo.checkout.presentation.checkout

import com.galvazo.checkout.core.common.ErrorApi

interface CheckoutContract {
    interface CallBack {
        fun onSuccessToRedirect(deepLinkCode: String)
        fun onErrorToRedirect(error: ErrorApi)
    }

}
