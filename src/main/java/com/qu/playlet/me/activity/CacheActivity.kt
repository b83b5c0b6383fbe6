/*
 * Shows how much storage the app uses and lets the user clear its cache folders. On creation it
 * reads per-app byte counts from StorageStatsManager, measures the cache folders by walking them,
 * and writes the formatted sizes into the layout. It then calls updateStorageInfo to draw the
 * progress bar against the /data partition. appSize, dataSize and cacheSize are shared by the
 * first pass, the clear button and updateStorageInfo. Only cacheSize is measured again after
 * clearing, so the other two keep the figures read at creation.
 */
package com.qu.playlet.me.activity

import android.app.Activity
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.StatFs
import android.os.storage.StorageManager
import android.util.Log
import android.view.View
import com.qu.core.base.BaseActivity
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityCacheBinding
import com.qu.playlet.utils.NoDoubleClickListener
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class CacheActivity : BaseActivity<ActivityCacheBinding>() {

    /**
     * Last /data snapshot from getDeviceMemoryInfo, replaced on every updateStorageInfo call.
     */
    private var storageInfo: DeviceMemoryInfo? = null
    /**
     * All three are byte counts. appSize feeds the progress bar and percentage, and cacheSize plus
     * dataSize feed the total label.
     */
    private var appSize = 0L
    private var dataSize = 0L
    private var cacheSize = 0L

    override fun onCreateView(): ActivityCacheBinding {
        return ActivityCacheBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("清理缓存") {
            finish()
        }
        binding.tvAppCache.text = "${getString(R.string.app_name)}占用空间"
        val info = getPackageInfo("com.qu.playlet.swjz")
        appSize = info.appSize
        // Cache size is measured from the folders, not taken from the stats, so it covers the same
        // folders that clearAppCache deletes.
        cacheSize = getAppCacheSize(this)
        dataSize = info.dataSize
        Log.d("StorageInfo", "App Size: ${formatSize(appSize)}")
        Log.d("StorageInfo", "Data Size: ${formatSize(dataSize)}")
        Log.d("StorageInfo", "Cache Size: ${formatSize(cacheSize)}")
        // The total shown is cache plus non-cache data; it leaves out appBytes.
        binding.tvAppSpace.text = "${formatSize(cacheSize+dataSize)}"
        binding.tvCancleanCache.text = "${formatSize(cacheSize)}"
        binding.tvNocancleanCache.text = "${formatSize(dataSize)}"
        updateStorageInfo()
        binding.btnClearCache.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clearAppCache(this@CacheActivity)
                // Measured after the delete, so anything the delete could not remove still counts;
                // dataSize and appSize are not queried again.
                cacheSize = getAppCacheSize(this@CacheActivity)
                binding.tvCancleanCache.text = "${formatSize(cacheSize)}"
                binding.tvAppSpace.text = "${formatSize(cacheSize+dataSize)}"
                binding.tvNocancleanCache.text = "${formatSize(dataSize)}"
                updateStorageInfo()

            }
        })
    }


    /**
     * When the name lookup fails, getPackageUid supplies -1. Any exception from the stats query
     * leaves the AppInfo fields as they were constructed, and the object is still returned.
     */
    private fun getPackageInfo(packageName: String): AppInfo {
        val appInfo = AppInfo()

        try {
            val storageStatsManager =
                getSystemService(STORAGE_STATS_SERVICE) as StorageStatsManager
            val uid =
                getPackageUid(packageName)
            val storageStats: StorageStats =
                storageStatsManager.queryStatsForUid(StorageManager.UUID_DEFAULT, uid)

            appInfo.appSize = storageStats.appBytes
            appInfo.cacheSize = storageStats.cacheBytes
            appInfo.dataSize =
                storageStats.dataBytes - storageStats.cacheBytes // Data Size includes cache

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return appInfo
    }


    /**
     * Returns -1 when the package can't be found; callers get no other sign of the failure.
     */
    private fun getPackageUid(packageName: String): Int {
        return try {
            val packageManager = packageManager
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            applicationInfo.uid
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }


    /**
     * Sums file lengths, not allocated blocks. noBackupFilesDir holds lasting app data, not cache,
     * so neither this figure nor clearAppCache covers it. A missing external cache adds nothing.
     */
    private fun getAppCacheSize(context: Context): Long {
        var cacheSize = 0L

        // 获取内部缓存的大小
        val internalCacheDir = context.cacheDir
        cacheSize += getFolderSize(internalCacheDir)

        // 获取外部缓存的大小
        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir != null) {
            cacheSize += getFolderSize(externalCacheDir)
        }

        // 获取代码缓存的大小
        val codeCacheDir = context.codeCacheDir
        cacheSize += getFolderSize(codeCacheDir)

        return cacheSize
    }

    /**
     * Recurses into folders and adds file lengths, not allocated blocks. A folder whose listFiles
     * returns null adds 0. Example: a folder holding files of 100 and 924 bytes plus an empty
     * subfolder gives 1024.
     */
    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        if (file.isDirectory) {
            val files = file.listFiles() ?: arrayOf()
            for (subFile in files) {
                size += getFolderSize(subFile)
            }
        } else {
            size = file.length()
        }
        return size
    }

    /**
     * Deletes the three cache roots themselves, not just their contents. The return values are
     * dropped, so a partial failure shows only in the measured size afterwards.
     */
    private fun clearAppCache(context: Context) {
        // 清除内部缓存
        val internalCacheDir = context.cacheDir
        if (internalCacheDir != null) {
            deleteDirectory(internalCacheDir)
        }

        // 清除外部缓存
        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir != null) {
            deleteDirectory(externalCacheDir)
        }

        // 清除代码缓存
        val codeCacheDir = context.codeCacheDir
        if (codeCacheDir != null) {
            deleteDirectory(codeCacheDir)
        }
    }

    /**
     * Children go before their folder because File.delete fails on a non-empty directory. The
     * result reports only whether the top folder was removed.
     */
    private fun deleteDirectory(directory: File): Boolean {
        if (directory.isDirectory) {
            val children = directory.listFiles()
            if (children != null) {
                for (child in children) {
                    if (child.isDirectory) {
                        deleteDirectory(child)
                    } else {
                        child.delete()
                    }
                }
            }
        }
        return directory.delete()
    }

    private fun updateStorageInfo() {
        storageInfo = getDeviceMemoryInfo()
        storageInfo?.let {
            val usedSpace = it.usedSpace
            val totalSpace = it.totalSpace
            // Both sides are cut to whole MB before dividing to five decimals, rounding down.
            // Example: 40000 MB used of 64000 MB gives 0.62500, times 100, so the secondary
            // progress is 62.
            binding.progressBar.secondaryProgress = BigDecimal((usedSpace / (1024 * 1024)))
                .divide(
                    BigDecimal((totalSpace / (1024 * 1024))), 5,
                    RoundingMode.DOWN
                ).multiply(BigDecimal(100)).toInt()


            // Same ratio for appSize. Example: a 150 MB app on 64000 MB gives 0.00234 × 100 =
            // 0.234, which toInt turns into 0.
            val progress = BigDecimal((appSize / (1024 * 1024)))
                .divide(
                    BigDecimal((totalSpace / (1024 * 1024))), 5,
                    RoundingMode.DOWN
                ).multiply(BigDecimal(100)).toInt()
            // A result of zero or below is raised to 1 so the app's share stays visible on the
            // bar.
            binding.progressBar.setProgress(if (progress <= 0) 1 else progress, true)
            // Same ratio kept as a Double for the label, so the 0.234 above prints as 0.23.
            val f = BigDecimal((appSize / (1024 * 1024)))
                .divide(
                    BigDecimal((totalSpace / (1024 * 1024))), 5,
                    RoundingMode.DOWN
                ).multiply(BigDecimal(100)).toDouble()
            binding.tvAppSpaceZb.text = "${getString(R.string.app_name)}占${
                "%.2f".format(f)
            }%存储空间"
        }
    }


    fun getDeviceMemoryInfo(): DeviceMemoryInfo {
        // availableBlocks counts only blocks open to apps, so usedSpace also includes any blocks
        // the filesystem reserves.
        val stat = StatFs("/data")
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        val availableBlocks = stat.availableBlocksLong

        val totalSpace = totalBlocks * blockSize
        val freeSpace = availableBlocks * blockSize
        val usedSpace = totalSpace - freeSpace
        return DeviceMemoryInfo(
            totalSpace = totalSpace,
            usedSpace = usedSpace,
            freeSpace = freeSpace
        )
    }

    /**
     * Picks the largest unit the size reaches and prints two decimals. Example: 1536 gives 1.50
     * KB, and 1048575 gives 1024.00 KB because it is below the MB threshold.
     */
    private fun formatSize(size: Long): String {
        return when {
            size >= 1024 * 1024 * 1024 -> "%.2f GB".format(size.toFloat() / (1024 * 1024 * 1024))
            size >= 1024 * 1024 -> "%.2f MB".format(size.toFloat() / (1024 * 1024))
            size >= 1024 -> "%.2f KB".format(size.toFloat() / 1024)
            else -> "$size B"
        }
    }

    companion object {
        fun startActivity(activity: Activity) {
            Intent(activity, CacheActivity::class.java).apply {
                activity.startActivity(this)
            }
        }
    }
}
