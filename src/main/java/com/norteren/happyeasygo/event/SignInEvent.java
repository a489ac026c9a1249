/*
 * Immutable event holding the User passed at construction, read back through getUser.
 */
package com.norteren.happyeasygo.event;

import com.norteren.happyeasygo.data.user.User;

public class SignInEvent {
    private final User user;

    public SignInEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
