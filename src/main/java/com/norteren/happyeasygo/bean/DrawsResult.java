/*
 * Outcome of a draw: a win flag, a name, a win image string and a remaining count, exposed only
 * through getters.
 */
package com.norteren.happyeasygo.bean;

public class DrawsResult {
    private boolean win;
    private String name;
    private String winImg;
    private int remaining;

    public boolean isWin() {
        return win;
    }

    public String getName() {
        return name;
    }

    public String getWinImg() {
        return winImg;
    }

    public int getRemaining() {
        return remaining;
    }
}
