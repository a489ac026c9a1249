/*
 * Serializable entry with an int cid, a classX string and its own ContentBean list, all read-only
 * from outside.
 */
package com.norteren.happyeasygo.traveller;

import java.io.Serializable;
import java.util.List;

public class NodeBean implements Serializable {
    private int cid;
    private String classX;
    private List<ContentBean> content;

    public int getCid() {
        return cid;
    }

    public String getClassX() {
        return classX;
    }

    public List<ContentBean> getContent() {
        return content;
    }
}
