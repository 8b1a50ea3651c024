/*
 * Declares the storage operations for web3 session rows, looked up by tab, origin, provider or
 * session id, plus a shared default for creating a row. The lookups take a continuation and return
 * an Object, which is how Kotlin suspend functions appear in Java. Insert, update and delete
 * return directly, and observeAll gives a Flow of the whole table.
 */
package app.web3.session;

import web3.Web3Session;

import com.opera.cryptobrowser.pageView.web3.Web3SessionData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface Web3SessionDao {
    void delete(Web3Session web3Session);

    Object findByOrigin(String origin, Continuation<? super List<Web3Session>> continuation);

    Object findByOriginAndProvider(String origin, String provider, Continuation<? super Web3Session> continuation);

    Object findByOriginAndTab(String origin, long tabId, Continuation<? super List<Web3Session>> continuation);

    Object findBySessionId(int sessionId, Continuation<? super Web3Session> continuation);

    Object findByTab(long tabId, Continuation<? super List<Web3Session>> continuation);

    Object findByTabAndProvider(long tabId, String provider, Continuation<? super Web3Session> continuation);

    Object findOrCreate(long tabId, String provider, Web3SessionData web3SessionData, Continuation<? super Web3Session> continuation);

    Flow<List<Web3Session>> observeAll();

    long insert(Web3Session web3Session);

    void update(Web3Session web3Session);

    public final class Web3SessionDaoDefaults {
        /**
         * Builds a new row from the session data with id 0 and an empty state, then inserts it
         * synchronously through the given DAO.
         */
        public static Object findOrCreate(Web3SessionDao web3SessionDao, long tabId, String provider, Web3SessionData web3SessionData, Continuation<? super Web3Session> continuation) {
            Web3Session copy;
            Web3Session web3Session = new Web3Session(0L, tabId, web3SessionData.getAddress(), web3SessionData.getChain(), web3SessionData.getOrigin(), web3SessionData.getSessionId(), provider, "");
            long insertedId = web3SessionDao.insert(web3Session);
            // -1 means the insert was ignored
            if (insertedId == -1) {
                return null;
            }
            // Returns a copy that carries the key the database assigned. For example, an insert
            // that yields 17 gives a session whose id is 17 and whose other fields match the
            // inserted one.
            copy = web3Session.copy(insertedId, web3Session.getTabId(), web3Session.getAddress(), web3Session.getChain(), web3Session.getOrigin(), web3Session.getSessionId(), web3Session.getProvider(), web3Session.getState());
            return copy;
        }
    }
}
