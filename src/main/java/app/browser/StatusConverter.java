package app.browser;

import app.download.DownloadStatus;

/** Room type converter: a download's status to and from its name (like EnumConverter for ControlStatus). */
public final class StatusConverter {
    public final DownloadStatus fromName(String value) {
        return DownloadStatus.valueOf(value);
    }

    public final String enumName(DownloadStatus value) {
        return value.name();
    }
}
