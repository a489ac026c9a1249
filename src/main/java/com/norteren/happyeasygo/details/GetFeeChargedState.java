/*
 * Serializable read-only model: a classX string plus a list of ContentBean entries, each wrapping
 * one content string, with only getters declared.
 */
package com.norteren.happyeasygo.details;

import java.io.Serializable;
import java.util.List;

public class GetFeeChargedState implements Serializable {
    private String classX;
    private List<ContentBean> content;

    public String getClassX() {
        return classX;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
