package com.galvazo.checkout.presentation.checkout

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import com.galvazo.checkout.core.common.ErrorApi
import com.galvazo.checkout.repository.remote.api.requests.Amount
import com.galvazo.checkout.repository.remote.api.requests.Items
import com.galvazo.checkout.repository.remote.api.requests.MerchantInfoRequest
import com.galvazo.checkout.repository.remote.api.requests.PaymentsRequest
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.PaymentApiStandIn

@RunWith(RobolectricTestRunner::class)
class RedirectPagBankTest {

    private val api = PaymentApiStandIn()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Holds deep-link strings or ErrorApi objects in the order they arrive; each test expects
     * exactly one entry.
     */
    private val results = mutableListOf<Any>()

    private val callBack = object : CheckoutContract.CallBack {
        override fun onSuccessToRedirect(deepLinkCode: String) {
            results += deepLinkCode
        }

        override fun onErrorToRedirect(error: ErrorApi) {
            results += error
        }
    }

    @After
    fun stop() = api.close()

    private fun redirect(referenceId: String, env: Env) {
        val request = PaymentsRequest(
            referenceId, Amount(1000, "BRL"), listOf(Items(null, "Camiseta", 1, 1000)), null, emptyList()
        )
        GalvaZo.newBuilder()
            .merchantInfo(MerchantInfoRequest("Loja", "client-1"))
            .paymentRequest(request, activity)
            .build()
            .redirectPagBank(callBack, env)
    }

    // The answer reaches the callback through the main looper, which Robolectric runs on idle().
    private fun awaitResult() {
        // Waits at most 1000 rounds of 10 ms, about ten seconds. Once a result is present, the
        // remaining rounds do nothing; if none arrives, results stays empty and the later checks
        // fail.
        repeat(1000) {
            if (results.isEmpty()) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    private fun errorStatus(): String? {
        awaitResult()
        // single fails when there are zero results or more than one, and the cast fails if a
        // success string arrived instead of an error.
        return (results.single() as ErrorApi).httpStatus
    }

    @Test
    fun sandboxGivesTheLinkAndOpensIt() {
        redirect("ref-1", Env.SANDBOX)
        // A click handler runs on the UI thread, so the request must leave it and not answer at once.
        assertTrue(results.isEmpty())
        awaitResult()

        val link = "https://${URL(GALVAZO_SANDBOX_URL).host}/checkout/ref-1"
        assertEquals(listOf(link), results)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(link), intent.data)

        val received = api.received.single()
        assertEquals("ref-1", received.body["referenceId"].asString)
        assertEquals("Camiseta", received.body["items"].asJsonArray[0].asJsonObject["name"].asString)
        assertEquals("Loja", received.headers.getFirst("x-app-name"))
        assertEquals("client-1", received.headers.getFirst("x-client-id"))
    }

    @Test
    fun prodGoesToTheProdHost() {
        redirect("ref-2", Env.PROD)
        awaitResult()

        val host = URL(GALVAZO_PROD_URL).host
        assertEquals(listOf("https://$host/checkout/ref-2"), results)
        assertEquals(host, api.received.single().host)
    }

    @Test
    fun aRefusedRequestGivesItsStatusAndOpensNothing() {
        redirect(" ", Env.SANDBOX)

        assertEquals("400", errorStatus())
        // null here means no activity was started after the refusal.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutActiveNetworkGives599AndSendsNothing() {
        // With no active network info, the SDK answers 599, and the empty received list shows that
        // no request was sent.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        redirect("ref-3", Env.SANDBOX)

        assertEquals("599", errorStatus())
        assertTrue(api.received.isEmpty())
    }

    @Test
    fun aFailureWhileSendingGivesMinusOne() {
        // Closing the server before the redirect makes the connection fail, which the SDK reports
        // with status "-1".
        api.close()

        redirect("ref-4", Env.SANDBOX)

        assertEquals("-1", errorStatus())
    }
}
