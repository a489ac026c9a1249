/*
 * View contract that receives its presenter of type P and toggles a loading indicator.
 */
package com.norteren.happyeasygo.base;

public interface BaseView<P> {
    void setPresenter(P presenter);

    void setLoadingIndicator(boolean active);
}
