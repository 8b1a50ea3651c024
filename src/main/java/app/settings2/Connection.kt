package app.settings2

import java.io.Closeable

import android.database.Cursor

/**
 * A sealed, closeable pairing of metadata with a database cursor, so every subclass must be
 * declared within this module and package.
 */
sealed class Connection : Closeable {
    abstract val metadata: Metadata

    abstract val cursor: Cursor

    abstract class Metadata
}
