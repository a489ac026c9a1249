/*
 * Screen that hosts the wallet top-up form. init titles it, builds the fragment and wires a
 * TopUpPresenter backed by a WalletRepository to it, then attaches it with commitNow so it is in
 * place before init returns.
 */
package com.norteren.happyeasygo.topup;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.wallet.WalletRepository;

/** Top up the wallet. */
public class TopUpActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_top_up;
    }

    @Override
    protected void init() {
        setTitle("Top up");
        TopUpFragment fragment = TopUpFragment.newInstance();
        new TopUpPresenter(new WalletRepository(this), fragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrame, fragment).commitNow();
    }
}
