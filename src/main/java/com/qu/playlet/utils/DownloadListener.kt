/*
 * Callbacks through which a download reports its start, progress, finished file or failure.
 */
package com.qu.playlet.utils

import java.io.File

interface DownloadListener {
    fun onDownloadStart()
    fun onDownloadProgress(progress: Int)
    fun onDownloadFinish(file: File)
    fun onDownloadFail()
}
