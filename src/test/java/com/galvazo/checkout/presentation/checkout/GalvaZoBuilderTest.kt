/*
 * Checks that GalvaZo's builder gives a PayWithGalvaZoImpl when both merchantInfo and
 * paymentRequest are set. Leaving out either one makes build throw IllegalArgumentException.
 */
package com.galvazo.checkout.presentation.checkout

import com.galvazo.checkout.repository.remote.api.requests.Amount
import com.galvazo.checkout.repository.remote.api.requests.Items
import com.galvazo.checkout.repository.remote.api.requests.MerchantInfoRequest
import com.galvazo.checkout.repository.remote.api.requests.PaymentsRequest
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GalvaZoBuilderTest {

    private val merchant = MerchantInfoRequest("Loja", "client-1")
    /**
     * A one-item request for reference ref-1 with an amount of 1000 BRL and no further optional
     * data.
     */
    private val request = PaymentsRequest(
        "ref-1", Amount(1000, "BRL"), listOf(Items(null, "Camiseta", 1, 1000)), null, emptyList()
    )

    @Test
    fun buildsOnlyWithMerchantInfoAndPaymentRequest() {
        val context = RuntimeEnvironment.getApplication()

        val galvaZo = GalvaZo.newBuilder().merchantInfo(merchant).paymentRequest(request, context).build()
        // The builder's result is checked by its concrete type, PayWithGalvaZoImpl.
        assertTrue(galvaZo is PayWithGalvaZoImpl)

        // Leaving out merchantInfo alone is enough to make build throw.
        assertThrows(IllegalArgumentException::class.java) {
            GalvaZo.newBuilder().paymentRequest(request, context).build()
        }
        // Leaving out the payment request alone also makes build throw.
        assertThrows(IllegalArgumentException::class.java) {
            GalvaZo.newBuilder().merchantInfo(merchant).build()
        }
    }
}
