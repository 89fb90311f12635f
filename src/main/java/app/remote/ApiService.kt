package app.remote

/**
 * The Retrofit service behind QueryServiceHelper.
 */
interface ApiService
