package app.remote

/**
 * The queries of the category, home and list view models, over ApiService.
 */
interface QueryServiceHelper
