package com.norteren.happyeasygo.data.permission;

/** A device permission (by id) and whether it is granted (1) or not (0). */
public class HegPermissionInfo {

    private int id;
    private int status;

    public HegPermissionInfo(int id, int status) {
        this.id = id;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
