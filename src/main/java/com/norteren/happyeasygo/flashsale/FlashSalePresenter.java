/*
 * Fetches flash sale slots and reminders from UserRepository, labels each slot's status and
 * forwards reminder changes for signed-in users. The constructor registers with the view and has
 * it attach its listeners; start then drives loading, data or empty-state display through the
 * repository callbacks.
 */
package com.norteren.happyeasygo.flashsale;

import android.content.Context;

import com.norteren.happyeasygo.data.flashsale.RemindInfo;
import com.norteren.happyeasygo.data.flashsale.Time;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserRepository;

import java.util.ArrayList;
import java.util.List;

/** Loads today's flash sale slots with the user's reminders and switches a reminder. */
public class FlashSalePresenter implements FlashSaleContract.Presenter {

    private final Context context;
    private final UserRepository userRepository;
    private final FlashSaleContract.View view;

    public FlashSalePresenter(Context context, UserRepository userRepository, FlashSaleContract.View view) {
        this.context = context;
        this.userRepository = userRepository;
        this.view = view;
        // Wiring happens in the constructor, so the view must be ready for setPresenter and
        // listener setup when the presenter is created.
        view.setPresenter(this);
        view.addTabSelectedListener();
        view.addOnPageChangeListener();
    }

    @Override
    public void start() {
        view.setLoadingIndicator(true);
        userRepository.getFlashSaleTimes(new UserRepository.FlashSaleTimesCallBack() {
            @Override
            public void succ(List<Time> times, List<RemindInfo> remindInfos) {
                view.setLoadingIndicator(false);
                // An empty slot list shows the empty view instead of tabs.
                if (times.isEmpty()) {
                    view.showNoDataView("No flash sale today");
                    return;
                }
                // The last slot with getIstrue 1 becomes ongoing; with none, ongoing stays -1.
                int ongoing = -1;
                for (int i = 0; i < times.size(); i++) {
                    if (times.get(i).getIstrue() == 1) {
                        ongoing = i;
                    }
                }
                List<String> statusList = new ArrayList<>();
                for (int i = 0; i < times.size(); i++) {
                    // Slots before the ongoing one are Ended, after it Coming soon; e.g. four
                    // slots with ongoing 1 give Ended, Ongoing, Coming soon, Coming soon, and with
                    // -1 every slot is Coming soon.
                    statusList.add(i == ongoing ? "Ongoing" : i < ongoing ? "Ended" : "Coming soon");
                }
                view.showData(times, statusList, remindInfos);
            }

            @Override
            public void fail(String msg) {
                view.setLoadingIndicator(false);
                view.showNoDataView(msg);
            }
        });
    }

    @Override
    public void changeRemindInfo(RemindInfo remindInfo) {
        // Signed-out users get a prompt and no request is made.
        if (!User.isSignedIn(context)) {
            view.showMsg("Please sign in");
            return;
        }
        userRepository.changeFlashSaleRemind(remindInfo, new UserRepository.FlashSaleRemindCallBack() {
            @Override
            public void succ(RemindInfo changed) {
                // The message follows the RemindInfo returned by the repository, not the one
                // passed in.
                view.showMsg(changed.isRemind() ? "We will remind you before the sale starts" : "Reminder cancelled");
            }

            @Override
            public void fail(String msg) {
                view.showMsg(msg);
            }
        });
    }
}
