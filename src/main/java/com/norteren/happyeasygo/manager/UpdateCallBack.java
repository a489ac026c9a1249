/*
 * Receives the outcome of checkUpdate: succ when a newer version exists, otherwise fail.
 */
package com.norteren.happyeasygo.manager;

public interface UpdateCallBack {
    void fail();

    void succ(boolean isForce, String content);
}
