/*
 * Refund and rebooking rules, held as maps from a string key to lists of fee rows, together with
 * the matching texts.
 */
package com.norteren.happyeasygo.data.splitrefund;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SplitRefundInfo implements Serializable {
    private Map<String, List<SplitFeeInfo>> refundinfoList;
    private Map<String, List<SplitFeeInfo>> rebookinfoList;
    private String important;
    private String refundInfo;
    private String rebookInfo;

    public Map<String, List<SplitFeeInfo>> getRefundinfoList() {
        return refundinfoList;
    }

    public Map<String, List<SplitFeeInfo>> getRebookinfoList() {
        return rebookinfoList;
    }

    public String getImportant() {
        return important;
    }

    /**
     * Null texts read as empty strings so they can be shown or appended directly. The two maps and
     * important have no such fallback and can be null.
     */
    public String getSafeRefundInfo() {
        return refundInfo == null ? "" : refundInfo;
    }

    public String getSafeRebookInfo() {
        return rebookInfo == null ? "" : rebookInfo;
    }
}
