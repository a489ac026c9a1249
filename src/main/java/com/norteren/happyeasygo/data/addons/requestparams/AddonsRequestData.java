/*
 * Immutable bundle of what the add-ons screen needs: search parameters, price detail, saved-order
 * inputs and emergency-exit text. Every field is set once in the constructor and only read
 * afterwards. Because the class is Serializable, each referenced type must be Serializable too, or
 * writing it fails.
 */
package com.norteren.happyeasygo.data.addons.requestparams;

import com.norteren.happyeasygo.bean.PriceDetail;
import com.norteren.happyeasygo.data.addons.EmergencyExitContent;

import java.io.Serializable;

/** Handed to the add-ons screen through SpUtil "add_ons_params". */
public class AddonsRequestData implements Serializable {
    private final AddOnsSearchParams searchParams;
    private final PriceDetail priceDetail;
    private final SaveOrders saveOrders;
    private final EmergencyExitContent emergencyExitContent;

    /**
     * Nothing is copied, so later changes to the passed objects, such as AddOnsSearchParams
     * through its setters, show through here.
     */
    public AddonsRequestData(AddOnsSearchParams searchParams, PriceDetail priceDetail, SaveOrders saveOrders,
                             EmergencyExitContent emergencyExitContent) {
        this.searchParams = searchParams;
        this.priceDetail = priceDetail;
        this.saveOrders = saveOrders;
        this.emergencyExitContent = emergencyExitContent;
    }

    public AddOnsSearchParams getSearchParams() {
        return searchParams;
    }

    public PriceDetail getPriceDetail() {
        return priceDetail;
    }

    public SaveOrders getSaveOrders() {
        return saveOrders;
    }

    public EmergencyExitContent getEmergencyExitContent() {
        return emergencyExitContent;
    }
}
