/*
 * Declares an abstract RoomDatabase subclass whose only member is an empty companion object.
 */
package com.opera.crypto.wallet.xr

import androidx.room.RoomDatabase

abstract class ExchangeRateDatabase : RoomDatabase() {
    companion object
}
