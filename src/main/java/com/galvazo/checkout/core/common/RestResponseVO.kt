/*
 * Serializable response wrapper whose only content is a nullable list of error entries.
 */
package com.galvazo.checkout.core.common

import java.io.Serializable

class RestResponseVO : Serializable {
    var errors: List<ErrorApi>? = null
}
