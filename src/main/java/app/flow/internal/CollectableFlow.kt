/*
 * Flow subtype whose collect returns Nothing, so collection only ends by throwing.
 */
package app.flow.internal

internal interface CollectableFlow<out T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing
}
