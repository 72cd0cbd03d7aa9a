/*
 * Parcelable detail of a single error: a code, a description and a parameter name, each nullable.
 */
package com.galvazo.checkout.core.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ErrorMessages(
        var code: String? = null,
        var description: String? = null,
        var parameterName: String? = null
    ) : Parcelable
