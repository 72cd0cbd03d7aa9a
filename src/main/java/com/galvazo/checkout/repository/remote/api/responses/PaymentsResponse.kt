/*
 * Holds an optional payment link and makes it Parcelable so it can travel in an Android Parcel.
 */
package com.galvazo.checkout.repository.remote.api.responses

import android.os.Parcel
import android.os.Parcelable

data class PaymentsResponse (
    val paymentLink: String?
) : Parcelable {
    /**
     * Reads the single string written by writeToParcel, so the read order must match the write
     * order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentLink)
    }

    override fun describeContents(): Int {
        // Zero means the contents hold no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentsResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentsResponse {
            return PaymentsResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaymentsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
