/*
 * Keeps an in-memory list of dials chosen on one screen, each holding an id, title, URL and
 * favicon URL, and writes them to the speed dial repository when saveDials is called. Adding or
 * removing a dial reports the new count to an optional listener, so a UI can show how many are
 * picked. Dials are matched by URI equality for lookup and removal. Nothing is persisted until
 * saveDials runs.
 */
package com.opera.cryptobrowser.uiModels;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.speeddial.SpeedDialRepository;

import app.history.HistoryModel;

import com.opera.cryptobrowser.speeddial.amg.AMGPingSender;

import kotlin.jvm.internal.Intrinsics;

public final class IxnoRaViewModel extends ViewModel {

    private final HistoryModel historyModel;

    private final AMGPingSender pingSender;

    private final SpeedDialRepository speedDialRepository;

    /**
     * Null until setListener is called; add and remove skip notification while it is null.
     */
    private Listener listener;

    /**
     * Insertion-ordered and not deduplicated; addDial accepts the same URL twice.
     */
    private final ArrayList<Dial> dials;

    public final class Dial {
        private final String dappId;
        private final String title;
        private final Uri url;
        private final String faviconUrl;

        public Dial(String dappId, String title, Uri url, String faviconUrl) {
            Intrinsics.checkNotNullParameter(dappId, "dappId");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(faviconUrl, "faviconUrl");
            this.dappId = dappId;
            this.title = title;
            this.url = url;
            this.faviconUrl = faviconUrl;
        }

        public final String getDappId() {
            return this.dappId;
        }

        public final String getFaviconUrl() {
            return this.faviconUrl;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Uri getUrl() {
            return this.url;
        }
    }

    public interface Listener {
        void onCountChanged(int count);
    }

    public IxnoRaViewModel(HistoryModel historyModel, AMGPingSender amgPingSender, SpeedDialRepository speedDialRepository) {
        Intrinsics.checkNotNullParameter(historyModel, "historyModel");
        Intrinsics.checkNotNullParameter(amgPingSender, "amgPingSender");
        Intrinsics.checkNotNullParameter(speedDialRepository, "speedDialRepository");

        this.historyModel = historyModel;
        this.pingSender = amgPingSender;
        this.speedDialRepository = speedDialRepository;
        this.dials = new ArrayList<>();
    }

    /**
     * Linear scan comparing URIs with equals; an empty list returns false.
     */
    public final boolean containsUrl(Uri url) {
        Intrinsics.checkNotNullParameter(url, "url");
        for (Dial it : this.dials) {
            if (Intrinsics.areEqual(it.getUrl(), url)) {
                return true;
            }
        }
        return false;
    }

    public final void addDial(String id, String title, Uri url, String faviconUrl) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(faviconUrl, "faviconUrl");

        // No duplicate check is made here; pair this with containsUrl when a URL must appear once.
        this.dials.add(new Dial(id, title, url, faviconUrl));
        Listener listener = this.listener;
        if (listener != null) {
            listener.onCountChanged(this.dials.size());
        }
    }

    /**
     * Saves every dial in list order and leaves the list unchanged, so a second call saves the
     * same dials again.
     */
    public final void saveDials() {
        for (Dial dial : this.dials) {
            this.speedDialRepository.save(dial.getUrl(), dial.getTitle(), dial.getFaviconUrl());
        }
    }

    public final void removeDial(Uri url) {
        Intrinsics.checkNotNullParameter(url, "url");

        // Removes only the first dial with a matching URL. The break is required, because
        // continuing a for-each loop after removing from the ArrayList would throw
        // ConcurrentModificationException.
        for (Dial it : this.dials) {
            if (Intrinsics.areEqual(it.getUrl(), url)) {
                this.dials.remove(it);
                break;
            }
        }

        // Called even when no dial matched, so the listener can receive an unchanged count.
        Listener listener = this.listener;
        if (listener != null) {
            listener.onCountChanged(this.dials.size());
        }
    }

    /**
     * The listener is not called here, so any count it shows stays as it was until the next add or
     * remove.
     */
    public final void clearDials() {
        this.dials.clear();
    }

    /**
     * Returns the live list itself, so changes made through it bypass the listener.
     */
    public final ArrayList<Dial> getDials() {
        return this.dials;
    }

    public final void setListener(Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }
}
