/*
 * Each call builds a request that saves the URL's file as fileName in the public Downloads folder,
 * titles its notification with that name and keeps the notification after completion. It then
 * returns the enqueue id, which the completion broadcast uses to name the finished download.
 */
package requests

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/**
 * Downloads a wallpaper file into the public Downloads folder through DownloadManager. The result
 * arrives as DOWNLOAD_COMPLETE at DownloadCompletedReceiver, which tells the screen's listener.
 */
class RequestHandler(private val context: Context) {
    fun download(url: String, fileName: String): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        return context.getSystemService(DownloadManager::class.java).enqueue(request)
    }
}
