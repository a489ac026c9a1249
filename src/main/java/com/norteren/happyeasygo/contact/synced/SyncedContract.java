/*
 * Pairs the refer-and-earn view with its presenter. SyncedPresenter implements Presenter and gives
 * every invite channel the same message text.
 */
package com.norteren.happyeasygo.contact.synced;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.contact.InviteConfig3;
import com.norteren.happyeasygo.data.contact.ReferReward;

public interface SyncedContract {

    interface View extends BaseView<Presenter> {
        void goToContactView();

        void showInviteCode(InviteConfig3 inviteCode);

        void showMsg(String msg);

        void showSms(String msg);

        void showMessenger(String msg);

        void showWhatsApp(String msg);

        void showShare(String msg);

        void goToReferDetails();

        void setReferRewardView(ReferReward referReward);

        void setReferRewardFailView();

        /**
         * Receives null when the contacts request fails, or the response itself when its data is
         * null or empty.
         */
        void showNoContactsView(ReferGister referGister);

        void showContactsView(ReferGister referGister);
    }

    interface Presenter extends BasePresenter {
        void loadReferReward();

        void goToReferDetails();

        void goToContactView();

        void inviteBySms();

        void inviteByWhatsApp();

        void inviteByMessenger();

        void inviteByShare();

        void copyInviteCode(String code);

        void remindToRefer(ReferGister.DataBean dataBean);
    }
}
