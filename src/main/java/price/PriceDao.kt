package price

/**
 * DAO of the app database for coin prices. The database's schema (AppDatabase_Impl, version 16) has no price table
 * and no caller queries prices through it yet (prices come from the coin price notification's own fetcher), so it has
 * no queries; AppDatabase and DatabaseModule hand it out.
 */
interface PriceDao
