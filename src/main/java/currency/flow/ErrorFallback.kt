package currency.flow

/**
 * Error fallback of the currency flows: a failed platform-status or fee-rate request becomes an
 * empty currency list, so the flow goes on with nothing listed instead of ending.
 */
internal class ErrorFallback : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = emptyList<Any?>()
}
