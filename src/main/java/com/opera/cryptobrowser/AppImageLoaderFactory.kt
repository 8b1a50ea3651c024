package com.opera.cryptobrowser

import android.content.Context
import com.bumptech.glide.Glide
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Owns the app's image loader (Glide's, the image library on the build path). The app was built with Coil, where App
 * installs this as the singleton loader's factory; here it releases what the loader holds in memory.
 */
@Singleton
class AppImageLoaderFactory @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /** Frees the image loader's memory caches and bitmap pool (must run on the main thread). */
    fun releaseImageLoader() {
        Glide.get(context).clearMemory()
    }
}

/** The name App uses for [AppImageLoaderFactory]. */
typealias ImageLoaderProvider = AppImageLoaderFactory
