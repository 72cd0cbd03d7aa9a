package com.galvazo.checkout.core.common.exceptions

/**
 * Abstract exception base that makes every subclass expose an integer error code.
 */
abstract class ClientException : Exception {

    constructor(innerException: Throwable) : super(innerException)

    constructor() : super()

    abstract val code: Int
}
