/*
 * Serializable pair of read-only lists: NodeBean entries, each with its own content, and top-level
 * ContentBean entries.
 */
package com.norteren.happyeasygo.traveller;

import java.io.Serializable;
import java.util.List;

public class ImportInformation implements Serializable {
    private List<NodeBean> node;
    private List<ContentBean> content;

    public List<NodeBean> getNode() {
        return node;
    }

    public List<ContentBean> getContent() {
        return content;
    }
}
