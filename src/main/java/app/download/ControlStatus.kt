package app.download

/** What the user last asked of a download: let it run, or hold it. Stored by name in the Downloads table. */
enum class ControlStatus {
    RUNNING,
    PAUSED,
}
