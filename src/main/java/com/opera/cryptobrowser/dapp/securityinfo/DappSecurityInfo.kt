/*
 * Security report for a dapp, mapped from JSON with some keys renamed, plus helpers that turn
 * integer flags and counts into verdicts. The audit getters read only the first AuditInfo and
 * return empty strings when the list is empty.
 */
package com.opera.cryptobrowser.dapp.securityinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class DappSecurityInfo(
    val projectName: String,
    val url: String,
    val iconUrl: String,
    val isAudit: Int,
    val isAllContractOpen: Int,
    val riskCount: Int,
    val dangerCount: Int,
    val reportLink: String,
    @c_2("dappstoreUrl")
    val storeUrl: String,
    //contract
    @c_2("sinceTime")
    val contractCreated: String,

    @c_2("lastTime")
    val contractUpdated: String,

    val code: Int,

    val auditInfo: List<AuditInfo> = emptyList(),

    val maliciousContracts: List<String> = emptyList(),
    val maliciousCreators: List<String> = emptyList(),
) {
    /**
     * These flags are integers where only 1 means true; 0, 2 or any other value reads as false.
     */
    fun isAudited() = isAudit == 1
    fun isAllContractOpen() = isAllContractOpen == 1
    fun hasMaliciousAddresses() = maliciousAddressCount() > 0
    fun maliciousAddressCount() = maliciousContracts.size + maliciousCreators.size
    fun isDangerous() = dangerCount > 0
    /**
     * isSecure and isVulnerable both need dangerCount of zero or less and never hold together.
     * With dangerCount 0, audited, but contracts not all open, the report is vulnerable, not
     * secure; any dangerCount above 0 makes both false.
     */
    fun isSecure() = dangerCount <= 0 && isAudited() && isAllContractOpen()
    fun isVulnerable() = dangerCount <= 0 && (!isAudited() || !isAllContractOpen())
    fun auditFirm() = if (auditInfo.isEmpty()) "" else auditInfo[0].auditFirm
    fun auditLink() = if (auditInfo.isEmpty()) "" else auditInfo[0].auditLink
    fun auditTime() = if (auditInfo.isEmpty()) "" else auditInfo[0].auditTime
}
