/*
 * Error extends ApiResult<Nothing>, so one Error fits any result type. The data in Success may be
 * null.
 */
package app.wallpaper.download

/**
 * Outcome of an API request: the parsed body, or the error's message.
 */
sealed class ApiResult<out T> {
    class Success<out T>(val data: T?) : ApiResult<T>()
    class Error(val message: String?) : ApiResult<Nothing>()
}
