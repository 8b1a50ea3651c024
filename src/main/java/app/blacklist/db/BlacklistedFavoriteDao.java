/*
 * Provides suspend-style access to BlacklistedFavorite rows: insert one entity, or load every
 * stored entity as a list.
 */
package app.blacklist.db;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BlacklistedFavoriteDao {

    Object insert(BlacklistedFavorite favorite, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<BlacklistedFavorite>> continuation);

}
