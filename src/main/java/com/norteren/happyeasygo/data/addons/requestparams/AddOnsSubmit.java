package com.norteren.happyeasygo.data.addons.requestparams;

public class AddOnsSubmit {

}
