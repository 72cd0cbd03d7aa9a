/*
 * Selects which backend base URL a redirect uses, through getURLForEnv.
 */
package com.galvazo.checkout.presentation.checkout

enum class Env {
    PROD,
    SANDBOX
}

fun getURLForEnv(env: Env): String {
    return when (env) {
        Env.PROD -> GALVAZO_PROD_URL
        Env.SANDBOX -> GALVAZO_SANDBOX_URL
    }
}
