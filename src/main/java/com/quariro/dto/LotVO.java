/*
 * Wraps a single string id as a serializable value whose equality, hash and text form come from
 * that id alone, with a null id allowed.
 */
package com.quariro.dto;

import java.io.Serializable;

public class LotVO implements Serializable {

    private final String id;

    public LotVO(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing runtime classes means a subclass instance never equals a LotVO, even with the
        // same id.
        if (o == null || getClass() != o.getClass())
            return false;
        LotVO that = (LotVO) o;
        // Two null ids count as equal, which matches hashCode returning 0 for null.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LotVO{" +
                "id='" + id + '\'' +
                '}';
    }

}
