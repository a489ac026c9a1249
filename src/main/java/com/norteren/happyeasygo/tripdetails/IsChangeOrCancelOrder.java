/*
 * Holds a list of nodes, each with a list of content entries carrying one string; only getters
 * exist, and any list or string not filled in reads as null.
 */
package com.norteren.happyeasygo.tripdetails;

import java.io.Serializable;
import java.util.List;

public class IsChangeOrCancelOrder implements Serializable {
    private List<NodeBean> node;

    public List<NodeBean> getNode() {
        return node;
    }

    public static class NodeBean implements Serializable {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }
    }

    public static class ContentBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
