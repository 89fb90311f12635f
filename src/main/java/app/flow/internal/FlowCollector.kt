/*
 * Value sink for flows; emit suspends, so a producer waits until each value is handled.
 */
package app.flow.internal

internal interface FlowCollector<in T> {
    suspend fun emit(value: T)
}
