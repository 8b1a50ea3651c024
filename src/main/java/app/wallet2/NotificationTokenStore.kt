package app.wallet2

/**
 * Keeps the push (FCM) token of this installation.
 */
interface NotificationTokenStore {

    /** Stores [token]; returns whether it differs from the stored one. */
    suspend fun setNotificationToken(token: String): Boolean

    fun getNotificationToken(): String?

    /** [setNotificationToken], by the name that NotificationSubscriptions uses. */
    suspend fun saveToken(token: String): Boolean = setNotificationToken(token)

    /** [getNotificationToken], by the name that NotificationSubscriptions uses. */
    val token: String?
        get() = getNotificationToken()
}
