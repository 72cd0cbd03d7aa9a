/*
 * Stand-in for the GalvaZo payment API, a payment service that can't be reached here: not a rebuild,
 * just enough of it for the SDK to run. An HTTPS server on 127.0.0.1:443 that tests and the example
 * start and close in their own JVM. Surefire's argLine maps the SDK's hosts to it (stubs/hosts) and
 * trusts its certificate (stubs/payment-api.p12, the keystore it serves with).
 */
package stubs

import com.galvazo.checkout.repository.remote.api.responses.ErrorMessage
import com.galvazo.checkout.repository.remote.api.responses.GalvaZoSdkError
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class PaymentApiStandIn : AutoCloseable {

    /** A request as it arrived: its Host header, all headers and the JSON body. */
    class Received(val host: String?, val headers: Headers, val body: JsonObject)

    val received = CopyOnWriteArrayList<Received>()

    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
        httpsConfigurator = HttpsConfigurator(sslContext())
        createContext("/galvazo/payment-links", ::createPaymentLink)
        start()
    }

    private fun sslContext(): SSLContext {
        val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { load(it, password) }
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password) }.keyManagers
        return SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
    }

    private fun createPaymentLink(exchange: HttpExchange) = exchange.use {
        val host = it.requestHeaders.getFirst("Host")
        val body = JsonParser.parseString(it.requestBody.reader().readText()).asJsonObject
        received += Received(host, it.requestHeaders, body)

        val referenceId = body.get("referenceId")?.asString.orEmpty()
        val items = body.getAsJsonArray("items")
        val (status, answer) = when {
            referenceId.isBlank() -> 400 to refusal("referenceId", "referenceId must not be blank")
            items == null || items.isEmpty -> 400 to refusal("items", "items must hold at least one item")
            else -> 201 to mapOf("paymentLink" to "https://$host/checkout/$referenceId")
        }
        val bytes = Gson().toJson(answer).toByteArray()
        it.responseHeaders.set("Content-Type", "application/json")
        it.sendResponseHeaders(status, bytes.size.toLong())
        it.responseBody.write(bytes)
    }

    private fun refusal(parameterName: String, description: String) = GalvaZoSdkError(
        400, UUID.randomUUID().toString(), "Invalid request",
        listOf(ErrorMessage(40001, description, parameterName))
    )

    override fun close() = server.stop(0)
}
