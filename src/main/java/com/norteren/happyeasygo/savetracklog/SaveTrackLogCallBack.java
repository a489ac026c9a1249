/*
 * Reports whether a track-log save succeeded or failed, without any data.
 */
package com.norteren.happyeasygo.savetracklog;

public interface SaveTrackLogCallBack {
    void succ();

    void fail();
}
