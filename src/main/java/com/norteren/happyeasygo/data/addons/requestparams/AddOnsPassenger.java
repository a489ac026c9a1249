/*
 * Holds one passenger's name and the seat, meal and baggage picked for a segment. The name comes
 * only from received data, while the three choices have setters so the screen can change them.
 * FareAddOnsAvReq sends lists of these, and AddOnsSubmit groups them per segment.
 */
package com.norteren.happyeasygo.data.addons.requestparams;

import com.norteren.happyeasygo.data.addons.AddOnsAvRspInfo;

import java.io.Serializable;

/** A passenger of one segment, with the meal, extra baggage and seat chosen there. */
public class AddOnsPassenger implements Serializable {
    private String firstName;
    private String lastName;
    private Seat seat;
    private AddOnsAvRspInfo.Option meal;
    private AddOnsAvRspInfo.Option baggage;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Seat getSeat() {
        return seat;
    }

    /**
     * Replaces any earlier seat; passing null clears it.
     */
    public void setSeat(Seat seat) {
        this.seat = seat;
    }

    public AddOnsAvRspInfo.Option getMeal() {
        return meal;
    }

    public void setMeal(AddOnsAvRspInfo.Option meal) {
        this.meal = meal;
    }

    public AddOnsAvRspInfo.Option getBaggage() {
        return baggage;
    }

    public void setBaggage(AddOnsAvRspInfo.Option baggage) {
        this.baggage = baggage;
    }
}
