/*
 * Callback pair for a finished download: success, or failure with a message.
 */
package download

/**
 * Told by DownloadCompletedReceiver how the app's last DownloadManager download ended.
 */
interface DownloadListener {
    fun onDownloadSuccess()
    fun onDownloadFailed(message: String)
}
