/*
 * Pairs a sort option's name, fixed at construction, with a checked flag that setChecked can
 * change later.
 */
package com.norteren.happyeasygo.data.flight;

public class SortFlightsCondition {
    private final String name;
    private boolean checked;

    public SortFlightsCondition(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
