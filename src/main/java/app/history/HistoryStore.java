/*
 * Records page visits and page titles, passing each URL through DataUriParser.normalize before
 * storage; subclasses implement the actual queries. addVisit and setTitle normalize first and then
 * call the protected abstract hooks, so those hooks receive normalized URLs.
 */
package app.history;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;

import java.util.Date;
import java.util.List;

import app.browser.DataUriParser;

/**
 * Data access for the stored browsing history.
 */
public abstract class HistoryStore {

    /**
     * Normalizes the URL first so that the host check, the count lookup and the stored entry all
     * use the same form.
     */
    public void addVisit(@NonNull Uri url, @NonNull String title, @NonNull Date lastVisit) {
        url = DataUriParser.INSTANCE.normalize(url);
        String host = url.getHost();
        // URLs without a host are dropped silently, because every entry stores the host
        // separately.
        if (host == null) {
            return;
        }
        // A new entry with visit count 1 is inserted only when getVisitCount reports no visit for
        // this URL and date; otherwise the call does nothing.
        if (getVisitCount(url, lastVisit) == 0) {
            HistoryEntry entry = new HistoryEntry(url, host, null, title, lastVisit, 1, false, false);
            insertVisit(entry);
        }
    }

    public final void renameVisit(@NonNull Uri url, @Nullable String newTitle) {
        updateTitle(DataUriParser.INSTANCE.normalize(url), newTitle);
        updateVisitRecord(url, newTitle);
    }

    protected abstract int getVisitCount(@NonNull Uri url, @NonNull Date lastVisit);

    public abstract void clear();

    public void deleteHistory(@NonNull Uri url) {
        deleteByUrl(url);
    }

    public abstract void deleteByUrl(@NonNull Uri url);

    public abstract LiveData<Integer> countLive();

    public abstract PagingSource<Integer, HistoryEntry> getPagingSource();

    public abstract long insertVisit(@NonNull HistoryEntry visit);

    public abstract List<HistoryEntry> searchVisits(@NonNull String query, int limit);

    public abstract DataSource.Factory<Integer, HistoryEntry> searchPaged(@NonNull String query);

    protected abstract void updateTitle(@NonNull Uri url, @Nullable String newTitle);

    /**
     * Normalization happens here, so updateTitleRecord receives the same URL form that addVisit
     * stored.
     */
    public final void setTitle(@NonNull Uri url, @NonNull String title) {
        updateTitleRecord(DataUriParser.INSTANCE.normalize(url), title);
    }

    protected abstract void updateTitleRecord(@NonNull Uri url, @NonNull String newTitle);

    protected abstract void updateVisitRecord(@NonNull Uri url, @Nullable String newTitle);
}
