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
) {

    // Default-arguments constructor: bit 2 of the mask defaults favorite to false, bit 4 defaults type to "".
    constructor(id: String, favorite: Boolean, type: String?, json: String, mask: Int) :
        this(id, if (mask and 2 != 0) false else favorite, if (mask and 4 != 0) "" else type!!, json)
}
