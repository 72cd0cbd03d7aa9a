/*
 * Reports whether the device currently has a connected active network.
 */
package com.galvazo.checkout.presentation.checkout

import android.content.Context
import android.net.ConnectivityManager

class NetworkHandler(val context: Context) {

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        // No connectivity service, or no active network, counts as offline.
        return activeNetworkInfo?.isConnected ?: false
    }
}
