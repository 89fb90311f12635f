/*
 * A single mutable string shared across the process, starting empty.
 */
package config

/**
 * The premium product's price as the store formats it; empty until billing reports it.
 */
object PriceConfig {
    var price: String = ""
}
