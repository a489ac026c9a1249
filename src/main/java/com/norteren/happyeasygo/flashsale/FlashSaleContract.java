/*
 * Contract between the flash sale screen and its presenter: View receives the slots with a
 * per-slot status list and reminders, listener setup, sign-in, message and empty-state calls,
 * while Presenter adds only reminder changes to BasePresenter.
 */
package com.norteren.happyeasygo.flashsale;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.flashsale.RemindInfo;
import com.norteren.happyeasygo.data.flashsale.Time;

import java.util.List;

public interface FlashSaleContract {

    interface View extends BaseView<Presenter> {
        void showData(List<Time> timeList, List<String> statusList, List<RemindInfo> remindInfoList);

        void addTabSelectedListener();

        void addOnPageChangeListener();

        void showUnSignView(boolean isShow);

        void showMsg(String msg);

        void showNoDataView(String msg);
    }

    interface Presenter extends BasePresenter {
        void changeRemindInfo(RemindInfo remindInfo);
    }
}
