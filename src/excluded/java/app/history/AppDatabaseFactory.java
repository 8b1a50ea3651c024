/*
 * Static provider that asks DatabaseModule for the app database built from the context and
 * dispatchers, then returns it passed through mk.b_2.c.
 */
package app.history;

import android.content.Context;

import app.dispatchers.AppDispatchers;

import com.opera.cryptobrowser.models.AppDatabase;

public final class AppDatabaseFactory implements vl.a_2 {
   public static AppDatabase provideAppDatabase(Context context, AppDispatchers dispatchers) {
      return mk.b_2.c(DatabaseModule.INSTANCE.provideAppDatabase(context, dispatchers));
   }
}
