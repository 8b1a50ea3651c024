package notification

import org.json.JSONObject

/**
 * A request to the wallet backend to push the transactions of an account to this device ([subscription]); its
 * [Builder] names a stored subscription to stop.
 */
class SubscriptionRequest(val subscription: Subscription) {

    /** The JSON body that is posted to the backend's subscription address. */
    fun body(): String = JSONObject()
        .put("account", subscription.accountAddress)
        .put("coin_type", subscription.coinType.index)
        .put("chain_id", subscription.networkId)
        .put("token", subscription.token)
        .put("device", subscription.device.value)
        .toString()

    /** A stored subscription ([record]) to stop. */
    class Builder(val record: Subscription.Record)
}
