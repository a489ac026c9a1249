/*
 * Write-only wrapper for one pId string, used in traveller lists.
 */
package com.norteren.happyeasygo.data.common;

public class PidBean {
    private String pId;

    public void setPId(String pId) {
        this.pId = pId;
    }
}
