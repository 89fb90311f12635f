package app.util.iterators

fun <T> IndexedSource<T>.indexedIterator(): Iterator<T>{
    return object : Iterator<T> {

        private var index = 0

        override fun hasNext(): Boolean {
            // size() is re-read on each call, so items added to the source while iterating are
            // still reached.
            return index < size()
        }

        override fun next(): T {
            return get(index++)
        }
    }
}
