/*
 * One audit record for a dapp: time, link and firm, all as plain strings.
 */
package com.opera.cryptobrowser.dapp.securityinfo

import androidx.annotation.Keep

@Keep
data class AuditInfo(
    val auditTime: String,
    val auditLink: String,
    val auditFirm: String,
)
