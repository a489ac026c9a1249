/*
 * Serializable, read-only product of a flash sale slot: name, description, subtitle, validity
 * period and terms as strings, plus an int product type; the getters mirror the field names,
 * snake_case included.
 */
package com.norteren.happyeasygo.data.flashsale;

public class Product implements java.io.Serializable {
    private String productname;
    private String product_description;
    private String product_subtitle;
    private String validityperiod;
    private String terms;
    /**
     * An int whose values get no meaning here; it reads 0 when never set.
     */
    private int product_type;

    public String getProductname() {
        return productname;
    }

    public String getProduct_description() {
        return product_description;
    }

    public String getProduct_subtitle() {
        return product_subtitle;
    }

    public String getValidityperiod() {
        return validityperiod;
    }

    public String getTerms() {
        return terms;
    }

    public int getProduct_type() {
        return product_type;
    }
}
