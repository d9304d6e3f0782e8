package app.bravelio.dao

/**
 * One row of the braveLio table. Equality and hash cover all four public, mutable fields;
 * changing one while the object is a hash set element or map key makes it unfindable.
 * A null id, type or json is rejected, so every row read back must have all three set.
 */
data class BraveLio(
    @JvmField var id: String,
    @JvmField var favorite: Boolean = false,
    @JvmField var type: String = "",
    @JvmField var json: String
)
