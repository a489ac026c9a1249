/*
 * Identifies a coupon selection by master and commodity uuid, with a count. Equality and hashing
 * use only the two uuids.
 */
package com.norteren.happyeasygo.data.salebdcoupon.requestparams;

import java.io.Serializable;
import java.util.Objects;

public class BDCode implements Serializable {
    private String masterUuid;
    private String commodityUuid;
    private int count;

    public String getCommodityUuid() {
        return commodityUuid;
    }

    public BDCode(String masterUuid, String commodityUuid, int count) {
        this.masterUuid = masterUuid;
        this.commodityUuid = commodityUuid;
        this.count = count;
    }

    /**
     * count is left out of the comparison. Two codes for the same item with counts 1 and 2 are
     * equal, so a HashSet keeps just one of them. hashCode uses the same two fields, which keeps
     * it consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BDCode && Objects.equals(commodityUuid, ((BDCode) o).commodityUuid)
                && Objects.equals(masterUuid, ((BDCode) o).masterUuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(masterUuid, commodityUuid);
    }
}
