/*
 * Room builder callback that DatabaseModule passes when it creates the app database; invoking it
 * with a builder sets that builder's query executor and returns Unit.
 */
package app.history;

import androidx.room.RoomDatabase;

import app.dispatchers.AppDispatchers;

import com.opera.cryptobrowser.models.AppDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.ExecutorsKt;

final class DatabaseBuilderConfig extends Lambda<Unit> implements Function1<RoomDatabase.Builder<AppDatabase>, Unit> {
   final AppDispatchers dispatchers;

   DatabaseBuilderConfig(AppDispatchers dispatchers) {
      super(1);
      this.dispatchers = dispatchers;
   }

   @Override
   public Unit invoke(RoomDatabase.Builder<AppDatabase> builder) {
      this.configure(builder);
      return Unit.INSTANCE;
   }

   public final void configure(RoomDatabase.Builder<AppDatabase> $this$create) {
      Intrinsics.checkNotNullParameter($this$create, "$this$create");
      // Room runs its queries on an Executor, so the IO dispatcher is wrapped as one; queries are
      // then scheduled by that dispatcher instead of by the builder's own executor.
      $this$create.setQueryExecutor(ExecutorsKt.asExecutor(this.dispatchers.getIoDispatcher()));
   }
}
