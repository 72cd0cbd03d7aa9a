package com.galvazo.checkout.core.common.exceptions

/**
 * Abstract client exception whose message, code and cause are fixed at construction instead of
 * being derived.
 */
abstract class NetworkException(
    override val message: String,
    override val code: Int,
    override val cause: Throwable?
) : ClientException() {

    companion object {
        /**
         * Shared fallback text, also used by BusinessException when the first error entry has no
         * message.
         */
        const val NETWORK_GENERIC_ERROR_MESSAGE = "Não foi possível concluir. Estamos trabalhando para resolver. Tente novamente em alguns instantes."
    }
}
