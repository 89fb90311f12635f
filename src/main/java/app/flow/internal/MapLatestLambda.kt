package app.flow.internal

/**
 * A suspending transform from each upstream value to one result.
 */
internal typealias FlowTransformLatest<T, R> = suspend (value: T) -> R

// Per-value block of mapLatest: applies the transform and emits its result
internal fun <T, R> mapLatest(transform: FlowTransformLatest<T, R>): suspend FlowCollector<R>.(value: T) -> Unit =
    { value -> emit(transform(value)) }
