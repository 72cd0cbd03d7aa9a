/*
 * Round-trips ErrorApi and PaymentsResponse through Android parcels under Robolectric and checks
 * that each value comes back equal. One helper writes the value straight into a Parcel. The other
 * wraps it in a Bundle first, so each type's write and read code runs both directly and nested.
 * Both helpers obtain a Parcel, rewind it before reading and recycle it in finally, even when
 * reading throws.
 */
package com.galvazo.checkout.core.common

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.galvazo.checkout.repository.remote.api.responses.PaymentsResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelableTest {

    /**
     * writeParcelable stores the class name ahead of the fields, and readParcelable uses T's class
     * loader and class to rebuild the value from that data.
     */
    private inline fun <reified T : Parcelable> throughParcel(value: T): T? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            // Writing leaves the position at the end of the data, so without this rewind the read
            // would start past everything written.
            parcel.setDataPosition(0)
            return parcel.readParcelable(T::class.java.classLoader, T::class.java)
        } finally {
            parcel.recycle()
        }
    }

    private inline fun <reified T : Parcelable> throughBundle(value: T): T? {
        val parcel = Parcel.obtain()
        try {
            Bundle().apply { putParcelable("value", value) }.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            // The bundle written here is never null, so readBundle returns one; the value is then
            // looked up by the same "value" key used when storing it.
            val bundle = parcel.readBundle(T::class.java.classLoader)!!
            return bundle.getParcelable("value", T::class.java)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun errorApiWithErrorMessagesComesBackEqual() {
        val error = ErrorApi("400", "Pedido inválido", "trace-1", ErrorMessages("40001", "referenceId vazio", "referenceId"))

        assertEquals(error, throughParcel(error))
        assertEquals(error, throughBundle(error))
        // The no-argument ErrorApi checks that an instance holding only default field values also
        // survives the round trip.
        assertEquals(ErrorApi(), throughParcel(ErrorApi()))
    }

    @Test
    fun paymentsResponseComesBackEqual() {
        val response = PaymentsResponse("https://pay.example/ref-1")

        assertEquals(response, throughParcel(response))
        assertEquals(response, throughBundle(response))
    }
}
