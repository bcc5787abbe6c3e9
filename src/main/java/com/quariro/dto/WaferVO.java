/*
 * Holds one string id as a serializable value; equality, hashing and toString depend only on that
 * id, which may be null.
 */
package com.quariro.dto;

import java.io.Serializable;

public class WaferVO implements Serializable {

    private final String id;

    public WaferVO(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass check rejects subclasses and other types before the cast below.
        if (o == null || getClass() != o.getClass())
            return false;
        WaferVO that = (WaferVO) o;
        // Null ids on both sides compare equal, in step with the zero hash for null.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "WaferVO{" +
                "id='" + id + '\'' +
                '}';
    }

}
