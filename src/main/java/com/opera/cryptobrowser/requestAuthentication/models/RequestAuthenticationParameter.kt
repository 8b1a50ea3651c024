/*
 * Holds an optional session id; @Keep stops shrinking from removing it.
 */
package com.opera.cryptobrowser.requestAuthentication.models

import androidx.annotation.Keep

@Keep
data class RequestAuthenticationParameter(
    val sessionId: Int?,
)
