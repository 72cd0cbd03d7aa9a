package com.galvazo.checkout.example

import android.app.Activity
import android.os.Looper
import com.galvazo.checkout.core.common.ErrorApi
import com.galvazo.checkout.presentation.button.GalvaZoPaymentButton
import com.galvazo.checkout.presentation.checkout.CheckoutContract
import com.galvazo.checkout.presentation.checkout.Env
import com.galvazo.checkout.presentation.checkout.GalvaZo
import com.galvazo.checkout.repository.remote.api.requests.MerchantInfoRequest
import com.galvazo.checkout.repository.remote.api.requests.PaymentsRequest
import com.google.gson.Gson
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.PaymentApiStandIn

/**
 * The library's example: plays the app's part under Robolectric, against the payment API stand-in.
 * Surefire's default includes leave it out of the test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutExample {

    @Test
    fun payWithTheButton() {
        val requestFile =
            File(System.getProperty("example.request", "src/test/java/com/galvazo/checkout/example/request.json"))
        val request = Gson().fromJson(requestFile.readText(), PaymentsRequest::class.java)
        // Env.valueOf needs the exact constant name, case included, and throws
        // IllegalArgumentException for any other text.
        val env = Env.valueOf(System.getProperty("example.env", "SANDBOX"))

        PaymentApiStandIn().use {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Either callback sets this flag, and the wait loop below ends only once one of them
            // has run.
            var answered = false
            val button = GalvaZoPaymentButton(activity)
            activity.setContentView(button)
            button.setOnClickListener {
                GalvaZo.newBuilder()
                    .merchantInfo(MerchantInfoRequest("Example shop", "example-client"))
                    .paymentRequest(request, activity)
                    .build()
                    .redirectPagBank(object : CheckoutContract.CallBack {
                        override fun onSuccessToRedirect(deepLinkCode: String) {
                            answered = true
                            println("onSuccessToRedirect: $deepLinkCode")
                        }

                        override fun onErrorToRedirect(error: ErrorApi) {
                            answered = true
                            println("onErrorToRedirect: $error")
                        }
                    }, env)
            }

            // performClick runs the click listener at once on this thread, which starts the
            // redirect.
            button.performClick()
            // The answer comes back on the main looper, which Robolectric runs on idle().
            while (!answered) {
                Thread.sleep(10)
                // Running the looper on the test thread makes the callbacks run here too, so the
                // loop sees the flag change.
                shadowOf(Looper.getMainLooper()).idle()
            }
            // nextStartedActivity is null when nothing was started, and the safe calls then print
            // null.
            val intent = shadowOf(activity).nextStartedActivity
            println("started: ${intent?.action} ${intent?.data}")
        }
    }
}
