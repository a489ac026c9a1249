/*
 * Presenter contract with a single start() entry point.
 */
package com.norteren.happyeasygo.base;

public interface BasePresenter {
    void start();
}
