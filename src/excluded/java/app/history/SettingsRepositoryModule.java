/*
 * Gets the session DAO by asking DatabaseModule for the database's DAO and passing that result
 * through one further call.
 */
package app.history;

import com.opera.cryptobrowser.models.AppDatabase;

import app.web3.session.Web3SessionDao;

public final class SettingsRepositoryModule implements vl.a_2 {
  public static Web3SessionDao provideSettingsRepository(AppDatabase database) {
    return mk.b_2.c(DatabaseModule.INSTANCE.provideDaoP(database));
  }
}
