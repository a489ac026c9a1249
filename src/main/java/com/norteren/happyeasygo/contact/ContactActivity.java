/*
 * Opens refer and earn by creating a SyncedFragment, attaching a SyncedPresenter backed by the
 * refer and flights repositories, and placing the fragment in the container. A new fragment is
 * made on every init, and replace swaps out whatever the container held.
 */
package com.norteren.happyeasygo.contact;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.contact.synced.SyncedFragment;
import com.norteren.happyeasygo.contact.synced.SyncedPresenter;
import com.norteren.happyeasygo.data.contact.ReferRepository;
import com.norteren.happyeasygo.data.flight.FlightsDataRepository;

/**
 * Refer and earn: opened with "type" (and "which" from the Me tab).
 */
public class ContactActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void init() {
        setTitle("Refer & Earn");
        SyncedFragment fragment = SyncedFragment.newInstance();
        // The presenter's constructor calls setPresenter on the fragment, so the two are wired
        // before the fragment is attached.
        new SyncedPresenter(this, new ReferRepository(this), new FlightsDataRepository(this), fragment);
        // commitNow runs the transaction synchronously instead of queuing it.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrame, fragment).commitNow();
    }
}
