/*
 * Mutable event wrapping one NewUserRegister; until setNewUserRegister is called the getter
 * returns null.
 */
package com.norteren.happyeasygo.event;

import com.norteren.happyeasygo.newuserregister.NewUserRegister;

public class NewUserRegisterEvent {
    private NewUserRegister newUserRegister;

    public NewUserRegister getNewUserRegister() {
        return newUserRegister;
    }

    public void setNewUserRegister(NewUserRegister newUserRegister) {
        this.newUserRegister = newUserRegister;
    }
}
