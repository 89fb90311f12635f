/*
 * System.getProperty returns null for an unset property, so the default address applies; both
 * fields stay writable at run time.
 */
package config

/**
 * App-wide settings. baseUrl is the API server's address: this machine unless the system
 * property api.base.url names another. removeAds hides the ad entry points.
 */
object AppConfig {
    @JvmField
    var baseUrl: String = System.getProperty("api.base.url") ?: "http://127.0.0.1:8080/"

    @JvmField
    var removeAds = false
}
