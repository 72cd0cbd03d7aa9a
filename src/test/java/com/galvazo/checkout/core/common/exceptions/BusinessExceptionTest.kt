/*
 * Checks that BusinessException takes its message and numeric code from the first error in a
 * RestResponseVO. When the error list is empty, it falls back to the generic network message and
 * code 99999.
 */
package com.galvazo.checkout.core.common.exceptions

import com.galvazo.checkout.core.common.ErrorApi
import com.galvazo.checkout.core.common.RestResponseVO
import com.galvazo.checkout.core.common.exceptions.NetworkException.Companion.NETWORK_GENERIC_ERROR_MESSAGE
import org.junit.Assert.assertEquals
import org.junit.Test

class BusinessExceptionTest {

    /**
     * Builds a response whose errors list holds exactly the given ErrorApi values, in the order
     * given.
     */
    private fun response(vararg errors: ErrorApi) = RestResponseVO().apply { this.errors = errors.toList() }

    @Test
    fun takesMessageAndCodeFromTheFirstError() {
        val exception = BusinessException(
            RuntimeException(), response(ErrorApi("422", "Valor inválido"), ErrorApi("500", "Outro"))
        )

        assertEquals("Valor inválido", exception.message)
        // The first error's status "422" becomes the Int code 422; the second error's "500" is
        // ignored.
        assertEquals(422, exception.code)
    }

    @Test
    fun withNoErrorGivesTheGenericMessageAndCode() {
        val exception = BusinessException(RuntimeException(), response())

        assertEquals(NETWORK_GENERIC_ERROR_MESSAGE, exception.message)
        assertEquals(99999, exception.code)
    }
}
