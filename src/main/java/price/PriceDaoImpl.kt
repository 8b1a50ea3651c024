package price

import androidx.room.RoomDatabase

/** The AppDatabase's PriceDao (see [PriceDao]: there is no price table to query). */
class PriceDaoImpl(private val db: RoomDatabase) : PriceDao {
    /**
     * The DAO has no queries, so it needs no type converters.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
