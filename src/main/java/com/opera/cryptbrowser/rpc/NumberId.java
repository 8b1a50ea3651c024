/*
 * Numeric JSON-RPC id; instances holding the same long are equal and hash alike, so they work as
 * map keys, and toString renders as NumberId(id=5).
 */
package com.opera.cryptbrowser.rpc;

public final class NumberId implements JsonId {
    private final long id;

    public NumberId(long id) {
        this.id = id;
    }

    public final long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NumberId)) {
            return false;
        }
        NumberId other = (NumberId) o;
        return id == other.id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "NumberId(id=" + id + ")";
    }
}
