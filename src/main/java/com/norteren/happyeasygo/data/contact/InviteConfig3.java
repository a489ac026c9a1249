/*
 * Serializable holder of a single invite code string, exposed read-only.
 */
package com.norteren.happyeasygo.data.contact;

import java.io.Serializable;

public class InviteConfig3 implements Serializable {
    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }
}
