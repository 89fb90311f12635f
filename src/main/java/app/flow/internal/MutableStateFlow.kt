package app.flow.internal

/**
 * Adds a writable value and emit to the read-only StateFlow surface.
 */
internal interface MutableStateFlow<T> : StateFlow<T>, CollectableFlow<T>, FlowCollector<T> {
    override var value: T
}
