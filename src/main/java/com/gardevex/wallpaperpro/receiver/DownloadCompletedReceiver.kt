/*
 * Turns the download manager's completion broadcast into calls on a shared listener. onReceive
 * reads the download id, looks up that row through the download manager and reports success or
 * failure to the static listener. Callers must set that listener beforehand, and every callback is
 * skipped while it is null. Statuses other than successful or failed produce no callback at all.
 */
package com.gardevex.wallpaperpro.receiver

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import download.DownloadListener

class DownloadCompletedReceiver : BroadcastReceiver() {
    companion object {
        var listener: DownloadListener? = null
    }

    lateinit var downloadManager: DownloadManager

    @SuppressLint("Range")
    override fun onReceive(context: Context?, intent: Intent?) {
        // An intent without the id extra yields -1 and goes on; only a null intent returns here.
        val downloadId =
            intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) ?: return

        downloadManager = context?.getSystemService(DownloadManager::class.java)!!

        if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = downloadManager.query(query)
            if (cursor.moveToFirst()) {
                val downloadStatus =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                when (downloadStatus) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        listener?.onDownloadSuccess()
                        Log.i("DOWNLOAD_TAG", "onReceive: Download Success")
                    }

                    DownloadManager.STATUS_FAILED -> {
                        listener?.onDownloadFailed("Error Occurred")
                        Log.i("DOWNLOAD_TAG", "onReceive: Download Failed")
                    }
                }
            } else {
                // An id with no matching row, including -1, is reported as a failure with this
                // marker.
                listener?.onDownloadFailed("cursor_null")
            }
            cursor.close()
        }
    }
}
