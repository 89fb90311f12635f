/*
 * Implements QueryServiceHelper, keeping the ApiService it is constructed with.
 */
package app.remote

class QueryServiceHelperImpl(private val apiService: ApiService) : QueryServiceHelper
