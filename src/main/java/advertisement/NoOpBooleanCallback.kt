/*
 * Boolean callback that ignores its value, for callers needing no result.
 */
package advertisement

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
