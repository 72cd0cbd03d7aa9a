/*
 * Top-level base URLs, one per backend environment; getURLForEnv reads the production and sandbox
 * ones.
 */
package com.galvazo.checkout.presentation.checkout

const val GALVAZO_SANDBOX_URL = "https://sandbox.sdk.pagseguro.com/galvazo/"
const val GALVAZO_PROD_URL = "https://sdk.pagseguro.com/galvazo/"
const val GALVAZO_QA_URL = "https://qa.sdk.pagseguro.com/galvazo/"
