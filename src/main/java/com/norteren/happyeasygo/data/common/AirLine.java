/*
 * An airline entry with a selection flag. Two entries are equal only when their c values match, so
 * n and selected are ignored, and a selected copy equals an unselected one.
 */
package com.norteren.happyeasygo.data.common;

import java.io.Serializable;
import java.util.Objects;

public class AirLine implements Serializable {
    private String c;
    private String n;
    private boolean selected;

    public String getC() {
        return c;
    }

    /**
     * Changing c while the object sits in a hash set breaks lookup.
     */
    public void setC(String c) {
        this.c = c;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Two airlines whose c is null are equal, which matches Objects.hashCode returning 0 for
        // null.
        return o instanceof AirLine && Objects.equals(c, ((AirLine) o).c);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(c);
    }
}
