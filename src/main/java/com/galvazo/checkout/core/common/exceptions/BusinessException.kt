/*
 * Client exception built from a failed response body: its message and code are computed on each
 * read from the first error entry, falling back to the shared generic text and a fixed code.
 */
package com.galvazo.checkout.core.common.exceptions

import com.galvazo.checkout.core.common.RestResponseVO
import com.galvazo.checkout.core.common.exceptions.NetworkException.Companion.NETWORK_GENERIC_ERROR_MESSAGE

open class BusinessException(cause: Throwable, private val responseVO: RestResponseVO) :
    ClientException(cause) {

    override val message: String
        get() = responseVO.errors?.firstOrNull()?.message ?: NETWORK_GENERIC_ERROR_MESSAGE

    /**
     * A null list, an empty list or a null httpStatus all yield UNDEFINED_ERROR; "404" yields 404.
     */
    override val code: Int
        get() = responseVO.errors
            ?.firstOrNull()?.httpStatus?.toInt() ?: UNDEFINED_ERROR

    companion object {
        private const val UNDEFINED_ERROR = 99999
    }
}
