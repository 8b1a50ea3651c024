/*
 * Stores the name chosen in the download dialog on the request, then starts the download and
 * returns its result.
 */
package com.opera.cryptobrowser

import app.history.FileDownloadRequest

class DownloadDialogContinuation(
    private val request: FileDownloadRequest,
    private val activity: MainActivity
) : suspend (String) -> Boolean {
    override suspend fun invoke(name: String): Boolean {
        // Must run before download, which receives this same request object carrying the name.
        request.guessedName = name
        return activity.startDownloadUseCase.get().download(request)
    }
}
