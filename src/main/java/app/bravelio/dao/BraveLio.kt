package app.bravelio.dao;

import java.util.Objects;

/**
 * Equality and hash cover all four public, mutable fields; changing one while the object is a hash
 * set element or map key makes it unfindable.
 */
public final class BraveLio {
    public String id;
    public boolean favorite;
    public String type;
    public String json;

    /**
     * A null id, type or json throws NullPointerException, so every row read back must have all
     * three set.
     */
    public BraveLio(String id, boolean favorite, String type, String json) {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(json, "json");
        this.id = id;
        this.favorite = favorite;
        this.type = type;
        this.json = json;
    }

    // Default-arguments constructor: bit 2 of the mask defaults favorite to false, bit 4 defaults type to "".
    public BraveLio(String id, boolean favorite, String type, String json, int mask) {
        this(id, (mask & 2) != 0 ? false : favorite, (mask & 4) != 0 ? "" : type, json);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BraveLio)) {
            return false;
        }
        BraveLio other = (BraveLio) o;
        if (!Objects.equals(id, other.id)) {
            return false;
        }
        if (favorite != other.favorite) {
            return false;
        }
        if (!Objects.equals(type, other.type)) {
            return false;
        }
        if (!Objects.equals(json, other.json)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id "a" (97), favorite true, type "b" (98), json "c" (99) gives (97*31+1)*31 =
        // 93248, then (98+93248)*31 = 2893726, then 2893726+99 = 2893825.
        int result = (id.hashCode() * 31 + (favorite ? 1 : 0)) * 31;
        result = (type.hashCode() + result) * 31;
        return json.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("BraveLio(id=").append(id).append(", favorite=").append(favorite)
                .append(", type=").append(type).append(", json=").append(json).append(')').toString();
    }
}
