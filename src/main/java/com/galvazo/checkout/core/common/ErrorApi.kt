/*
 * Parcelable error entry carrying an optional status, message, trace id and nested details, all
 * defaulting to null.
 */
package com.galvazo.checkout.core.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ErrorApi(
        var httpStatus: String? = null,
        var message: String? = null,
        var traceId: String? = null,
        var errorMessages: ErrorMessages? = null
    ) : Parcelable
