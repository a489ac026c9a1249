/*
 * Screen that hosts the bank transfer form. init titles it and creates the fragment. It connects a
 * Transfer2BankPresenter, given this activity as the context for reading the stored phone, and a
 * WalletRepository, then attaches the fragment synchronously with commitNow.
 */
package com.norteren.happyeasygo.transfer2bank;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.wallet.WalletRepository;

/** Transfer the wallet balance to a bank account. */
public class Transfer2BankActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_transfer_2_bank;
    }

    @Override
    protected void init() {
        setTitle("Transfer to bank");
        Transfer2BankFragment fragment = Transfer2BankFragment.newInstance();
        new Transfer2BankPresenter(this, new WalletRepository(this), fragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrame, fragment).commitNow();
    }
}
