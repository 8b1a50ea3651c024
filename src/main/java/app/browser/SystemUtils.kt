package app.browser

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import jalmevex.AdIdServiceStub
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Device information read from the system. */
object SystemUtils {

    /** The device's advertising id and whether the user limited ad tracking. */
    data class AdvertisingIdInfo(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    private const val AD_ID_SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START"
    private const val PLAY_SERVICES_PACKAGE = "com.google.android.gms"
    private const val BIND_TIMEOUT_SECONDS = 10L

    /**
     * Reads the advertising id from Google Play services' advertising id service (bound directly through its binder
     * interface, [jalmevex.AdIdService]). Null where Play services is missing or doesn't answer in time.
     */
    suspend fun getAdvertisingId(context: Context): AdvertisingIdInfo? = withContext(Dispatchers.IO) {
        val binders = LinkedBlockingQueue<IBinder>(1)
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                if (service != null) binders.offer(service)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        val intent = Intent(AD_ID_SERVICE_ACTION).setPackage(PLAY_SERVICES_PACKAGE)
        val bound = try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            false
        }
        if (!bound) {
            return@withContext null
        }
        try {
            val binder = binders.poll(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS) ?: return@withContext null
            val service = AdIdServiceStub.asInterface(binder)
            AdvertisingIdInfo(service.advertisingId, service.isLimitAdTrackingEnabled(true))
        } catch (e: Exception) {
            null
        } finally {
            context.unbindService(connection)
        }
    }
}
