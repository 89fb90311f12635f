package app.flow.internal

/**
 * Read-only view: value and collect forward to delegate, and no setter is exposed.
 */
internal class DelegatingStateFlow<T>(private val delegate: StateFlow<T>) :
    StateFlow<T>, Flow<T> {
    override val value: T
        get() = delegate.value

    override suspend fun collect(collector: FlowCollector<T>) {
        delegate.collect(collector)
    }
}
