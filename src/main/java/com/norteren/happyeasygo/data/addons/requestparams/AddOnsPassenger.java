package com.norteren.happyeasygo.data.addons.requestparams;

import java.io.Serializable;

public class AddOnsPassenger implements Serializable {
    private String firstName;
    private String lastName;
    private Seat seat;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Seat getSeat() {
        return seat;
    }

    public void setSeat(Seat seat) {
        this.seat = seat;
    }
}
