package app.history

import android.os.Bundle

/**
 * The saved state of an SSL certificate (SslCertificate.saveState) that SslErrorWhitelist keeps for an allowed
 * error: two states are equal when they hold the same certificate, so that a later error with another certificate
 * is not let through.
 */
class PageView(val bundle: Bundle) {

    private fun contents(): Map<String, Any?> =
        bundle.keySet().associateWith { key ->
            @Suppress("DEPRECATION")
            when (val value = bundle.get(key)) {
                is ByteArray -> value.toList()
                is Bundle -> PageView(value).contents()
                else -> value?.toString()
            }
        }

    override fun equals(other: Any?): Boolean = other is PageView && contents() == other.contents()

    override fun hashCode(): Int = contents().hashCode()

    override fun toString(): String = "PageView(${bundle.keySet()})"
}
