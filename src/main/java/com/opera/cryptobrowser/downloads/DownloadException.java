/*
 * Exception that carries a DownloadStatus along with an optional message. The three constructors
 * differ only in where the message comes from, and the one that takes a Throwable also records it
 * as the cause.
 */
package com.opera.cryptobrowser.downloads;

import app.download.DownloadStatus;

public final class DownloadException extends Exception {
    private final DownloadStatus downloadStatus;

    public DownloadException(DownloadStatus downloadStatus, String mesage) {
        super(mesage);
        this.downloadStatus = downloadStatus;
    }

    public DownloadException(DownloadStatus downloadStatus) {
        // Leaves the message null, so getMessage returns null.
        this(downloadStatus, (String) null);
    }

    public DownloadException(DownloadStatus downloadStatus, Throwable cause) {
        // The message is copied from the cause, and initCause then attaches the cause, because the
        // delegated constructor takes only a message. A null cause throws NullPointerException
        // here.
        this(downloadStatus, cause.getMessage());
        initCause(cause);
    }

    public final DownloadStatus getDownloadStatus() {
        return this.downloadStatus;
    }
}
