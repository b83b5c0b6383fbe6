/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads directory.
 * A Handler polls progress until the download completes, then the temporary file is renamed and
 * handed to the listener. State lives in object fields: the current download id, the listener from
 * the latest downloadApp call, the Handler and Runnable pair, and the install receiver.
 * downloadApp must run first because isDownloading and the poller dereference downloadManager with
 * !!. goInstall opens the file through a FileProvider URI, and the next package-added broadcast
 * deletes the finished APK.
 */
package com.qu.playlet.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.util.Log
import androidx.core.content.FileProvider
import com.qu.playlet.R
import java.io.File

object DownloadAppUtils {
    var downloadManager: DownloadManager? = null
    /**
     * Enqueue id of the most recent download; the poller filters on it and removeDownLoad cancels
     * it.
     */
    var id: Long = 0
    /**
     * The finished file is fileName.apk, while DownloadManager writes to tmpFileName.tmp.apk, so a
     * partial download never carries the final name.
     */
    var fileName = "qubian"
    var tmpFileName = "qubian"
    var mHandler: Handler? = null
    var mRefresh: Runnable? = null
    /**
     * Replaced on each downloadApp call; the polling Runnable reads the current value each time it
     * runs.
     */
    private var listener: DownLoadListener? = null
    private var installReceiver: BroadcastReceiver? = null

    fun downloadApp(mContext: Context, uriString: String,listener: DownLoadListener) {
        this.listener = listener
        try {
            downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Skips a second download of the same URL while it is pending or running;
            // isDownloading shows the toast.
            if (isDownloading(mContext, uriString)) return
            // If external storage is unavailable the directory is null and the method returns
            // silently.
            val file = File(
                mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return,
                fileName + ".apk")
            // An existing final APK is reported as finished without downloading again.
            if (file.exists()) {
                //安装
                listener.downLoadFinish(file)
                return
            }
            val request = DownloadManager.Request(Uri.parse(uriString))
            //设置通知栏标题
            request.setTitle(mContext.getString(R.string.text_downloading))
            //设置类型为.apk
            request.setMimeType("application/vnd.android.package-archive")
            //设置下载的临时文件
            request.setDestinationInExternalFilesDir(
                mContext, Environment.DIRECTORY_DOWNLOADS, "$tmpFileName.tmp.apk")
            //将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id，
            //通过该id可以取消任务，重启任务、获取下载的文件等等
            id = downloadManager!!.enqueue(request)
            downloadingProgress(mContext)
            showToast(mContext.getString(R.string.app_download_tips))
        } catch (e: Exception) {
            // Any failure is only logged; the listener receives no callback.
            Log.e("DownLoadApp", e.message.toString())
        }
    }

    /**
     * 判断重复下载
     */
    fun isDownloading(mContext: Context, url: String): Boolean {
        val query = DownloadManager.Query()
        // The status flags are OR-ed, so both pending and running downloads are listed.
        query.setFilterByStatus(DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING)
        val cursor = downloadManager!!.query(query)
        while (cursor.moveToNext()) {
            val uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
            if (uri == url) {
                cursor.close()
                showToast(mContext.getString(R.string.app_has_download_tips))
                return true
            }
        }
        cursor.close()
        return false
    }

    /**
     * 进度查询
     */
    private fun downloadingProgress(mContext: Context) {
        // Handler() binds to the calling thread's Looper, so the first call must come from a
        // thread that has one.
        if (mHandler == null) mHandler = Handler()
        // The Runnable is built once and reused, so it keeps the Context from the first call.
        if (mRefresh == null) {
            mRefresh = object : Runnable {
                override fun run() {
                    val query = DownloadManager.Query().setFilterById(id)
                    val cursor = downloadManager!!.query(query)
                    while (cursor.moveToNext()) {
                        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        // After a failure the row is skipped without rescheduling, so polling
                        // stops.
                        if (status == DownloadManager.STATUS_FAILED) {
                            listener?.downLoadFail()
                            continue
                        }
                        val index = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                        // Integer percentage: 512 of 2048 bytes gives 512*100/2048 = 25.
                        val progress = (cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) * 100 / cursor.getLong(index)).toInt()
                        // At 100 the poller cancels itself, reports 100 and renames the temporary
                        // file; if the rename fails, downLoadFinish is not called.
                        if (progress == 100) {
                            mRefresh?.let {
                                mHandler?.removeCallbacks(it)
                            }
                            listener?.downLoadProgress(progress)
                            val appDirFileName = mContext
                                    .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            appDirFileName?.let {
                                val oldFile = File(it, "$tmpFileName.tmp.apk")
                                val newFile = File(it, "$fileName.apk")
                                // 下载完成后将临时文件重命名为正式文件
                                if (oldFile.exists()) {
                                    if (oldFile.renameTo(newFile)) {
                                        listener?.downLoadFinish(newFile)
                                    }
                                }
                            }
                        } else {
                            // Below 100 the poller reports progress and runs again after 50 ms.
                            listener?.downLoadProgress(progress)
                            mRefresh?.let {
                                mHandler?.postDelayed(it, 50)
                            }
                        }
                    }
                    cursor.close()
                }
            }
        }
        listener?.statrDownLoad(0)
        mRefresh?.let {
            mHandler?.post(it)
        }
        val intentFilter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        //接收安装广播
        intentFilter.addDataScheme("package")
        val appContext = mContext.applicationContext
        // Drops any receiver left from an earlier download; runCatching ignores the error if it
        // was already unregistered.
        installReceiver?.let { runCatching { appContext.unregisterReceiver(it) } }
        installReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Fires for any installed package, not only this APK, then deletes the final file
                // and unregisters itself.
                deleteFile("${appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/$fileName.apk")
                appContext.unregisterReceiver(this)
                installReceiver = null
            }
        }
        appContext.registerReceiver(installReceiver, intentFilter)
    }

    fun goInstall(mContext: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        //通过FileProvider获取文件Uri
        intent.data = FileProvider.getUriForFile(
            mContext,
            "${mContext.packageName}.fileProvider",
            file
        )
        // The read grant lets the installer open the content URI, and NEW_TASK allows starting
        // from a non-Activity context.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        // Launch failures are swallowed, so the caller gets no signal.
        try {
            mContext.startActivity(intent)
        } catch (_: Exception) {
        }
    }

    /**
     * 移除已下载的文件
     */
    fun removeDownLoad(mContext: Context) {
        // Deletes the final APK and removes the last enqueued download entry.
        deleteFile("${mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/$fileName.apk")
        downloadManager?.remove(id)
    }

    fun deleteFile(path: String?): Boolean {
        val file = File(path)
        // Returns true only when the file existed and was deleted.
        return if (file.exists()) file.delete() else false
    }

    /**
     * Callbacks receive the start signal with 0, integer percentages, a failure notice, and the
     * renamed or already-present file.
     */
    interface DownLoadListener {
        fun downLoadFinish(file: File)
        fun statrDownLoad(progress: Int)
        fun downLoadProgress(progress: Int)
        fun downLoadFail()
    }
}
