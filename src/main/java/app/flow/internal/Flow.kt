/*
 * Stream contract: collect suspends while pushing each value into the given collector.
 */
package app.flow.internal

internal interface Flow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}
