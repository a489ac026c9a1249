package com.norteren.happyeasygo.tripcancel;

import java.io.Serializable;

public class TripCancelReason implements Serializable {
}
