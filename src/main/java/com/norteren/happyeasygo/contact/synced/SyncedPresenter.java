/*
 * Feeds the refer-and-earn screen. start launches three independent requests, for the invite
 * config, the reward and the synced contacts. Their callbacks may arrive in any order, and each
 * updates only its own part of the view. The invite code from the config is kept in inviteCode and
 * reused by every invite channel through inviteMessage.
 */
package com.norteren.happyeasygo.contact.synced;

import android.content.Context;

import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.contact.InviteConfig3;
import com.norteren.happyeasygo.data.contact.ReferRepository;
import com.norteren.happyeasygo.data.contact.ReferReward;
import com.norteren.happyeasygo.data.flight.FlightsDataSource;
import com.norteren.heglibrary.common.SysUtil;

/** Loads the invite code, rewards and synced contacts; builds the invite message for each channel. */
public class SyncedPresenter implements SyncedContract.Presenter {

    private final Context context;
    private final ReferRepository referRepository;
    private final FlightsDataSource flightsDataSource;
    private final SyncedContract.View view;
    /**
     * Empty until the invite config arrives, and it stays empty if that request fails.
     */
    private String inviteCode = "";

    public SyncedPresenter(Context context, ReferRepository referRepository, FlightsDataSource flightsDataSource,
                           SyncedContract.View view) {
        this.context = context;
        this.referRepository = referRepository;
        this.flightsDataSource = flightsDataSource;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        flightsDataSource.getInviteV4Config(new FlightsDataSource.InviteConfigV4Callback() {
            @Override
            public void onSucc(InviteConfig3 inviteConfig) {
                // Stored before the view is updated, so any invite sent after this point carries
                // the code.
                inviteCode = inviteConfig.getInviteCode();
                view.showInviteCode(inviteConfig);
            }

            @Override
            public void onFail() {
            }
        });
        // A separate public method, so the view can retry after setReferRewardFailView.
        loadReferReward();
        referRepository.getSyncedContacts(new ReferRepository.Callback<ReferGister>() {
            @Override
            public void succ(ReferGister referGister) {
                // Null and empty data both count as having no contacts.
                if (referGister.getData() == null || referGister.getData().isEmpty()) {
                    view.showNoContactsView(referGister);
                } else {
                    view.showContactsView(referGister);
                }
            }

            @Override
            public void fail(String msg) {
                // A failure also leads to the no-contacts view, with null in place of a response.
                view.showNoContactsView(null);
            }
        });
    }

    @Override
    public void loadReferReward() {
        referRepository.getReferReward(new ReferRepository.Callback<ReferReward>() {
            @Override
            public void succ(ReferReward referReward) {
                view.setReferRewardView(referReward);
            }

            @Override
            public void fail(String msg) {
                view.setReferRewardFailView();
            }
        });
    }

    /**
     * Puts the code in two places: with code "AB12", the text reads "...invite code AB12 and..."
     * and the link ends "?code=AB12". Called before the config arrives, both places are empty.
     */
    private String inviteMessage() {
        return "Sign up with my invite code " + inviteCode + " and we both earn rewards on flights and hotels: "
                + Constants.WebUrl.INVITE + "?code=" + inviteCode;
    }

    @Override
    public void goToReferDetails() {
        view.goToReferDetails();
    }

    @Override
    public void goToContactView() {
        view.goToContactView();
    }

    @Override
    public void inviteBySms() {
        view.showSms(inviteMessage());
    }

    @Override
    public void inviteByWhatsApp() {
        view.showWhatsApp(inviteMessage());
    }

    @Override
    public void inviteByMessenger() {
        view.showMessenger(inviteMessage());
    }

    @Override
    public void inviteByShare() {
        view.showShare(inviteMessage());
    }

    @Override
    public void copyInviteCode(String code) {
        // Copies the code passed in, not the stored inviteCode.
        SysUtil.copy2clipboard(code, context);
        view.showMsg("Invite code copied");
    }

    @Override
    public void remindToRefer(ReferGister.DataBean dataBean) {
        // The server's message is shown on success and on failure alike.
        referRepository.remindToRefer(dataBean.getCellphone(), new ReferRepository.Callback<String>() {
            @Override
            public void succ(String msg) {
                view.showMsg(msg);
            }

            @Override
            public void fail(String msg) {
                view.showMsg(msg);
            }
        });
    }
}
