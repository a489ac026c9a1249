/*
 * Holds the synced contacts. data may be null, and SyncedPresenter treats null the same as an
 * empty list.
 */
package com.norteren.happyeasygo.contact.synced;

import java.io.Serializable;
import java.util.List;

/** The user's synced contacts. */
public class ReferGister implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * remindToRefer sends the cellphone field.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String cellphone;

        public String getName() {
            return name;
        }

        public String getCellphone() {
            return cellphone;
        }
    }
}
