package com.norteren.happyeasygo.data.flight;

import java.io.Serializable;

/** A flight's number and fares as one leg of an international pair carries them. */
public class Flight implements Serializable {
    private String fn;
    private FeeInfo fee;
    private Feee feee;

    public String getFn() {
        return fn;
    }

    public FeeInfo getFee() {
        return fee;
    }

    public Feee getFeee() {
        return feee;
    }

    public static class FeeInfo implements Serializable {
    }

    public static class Feee implements Serializable {
    }
}
