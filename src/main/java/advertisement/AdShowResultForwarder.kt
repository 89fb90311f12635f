package advertisement

import i7.b_2

/**
 * Wraps a lambda as a named function class and passes the b_2 argument through unchanged.
 */
class AdShowResultForwarder(
    private val callback: (b_2) -> Unit
) : (b_2) -> Unit {
    override fun invoke(p1: b_2) = callback(p1)
}
