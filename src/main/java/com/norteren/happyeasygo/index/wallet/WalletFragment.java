/*
 * Hosts the silver, gold and cash-back wallet pages in a ViewPager whose tabs come from TITLES.
 * The pager adapter creates each page fragment together with its presenter. Each presenter's
 * constructor registers itself on the page, and each page gets its own new WalletRepository.
 */
package com.norteren.happyeasygo.index.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.wallet.WalletRepository;
import com.norteren.happyeasygo.index.wallet.cashbackcurrency.CashBackFragment;
import com.norteren.happyeasygo.index.wallet.cashbackcurrency.CashBackPresenter;
import com.norteren.happyeasygo.index.wallet.goldcurrency.GoldCurrencyFragment;
import com.norteren.happyeasygo.index.wallet.goldcurrency.GoldCurrencyPresenter;
import com.norteren.happyeasygo.index.wallet.silvercurrency.SilverCurrencyFragment;
import com.norteren.happyeasygo.index.wallet.silvercurrency.SilverCurrencyPresenter;

/** The Wallet tab: silver, gold and cash-back pages. */
public class WalletFragment extends Fragment {

    /**
     * The order sets both tab labels and page positions: 0 silver, 1 gold, 2 cash-back. getCount
     * is taken from this array's length.
     */
    private static final String[] TITLES = {"HappySilver", "HappyGold", "Cashback"};

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_wallet, container, false);
        ViewPager viewPager = view.findViewById(R.id.walletViewPager);
        // A limit equal to the page count (3) keeps all pages alive once created, instead of
        // dropping pages more than one position away from the current one.
        viewPager.setOffscreenPageLimit(TITLES.length);
        // FragmentPagerAdapter calls getItem only for a position that has no fragment in the child
        // manager yet, so a page and its presenter are created together.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                WalletRepository repository = new WalletRepository(getContext());
                // Any position other than 0 or 1 falls through to the cash-back page.
                if (position == 0) {
                    SilverCurrencyFragment page = SilverCurrencyFragment.newInstance();
                    new SilverCurrencyPresenter(repository, page, getContext());
                    return page;
                } else if (position == 1) {
                    GoldCurrencyFragment page = GoldCurrencyFragment.newInstance();
                    new GoldCurrencyPresenter(repository, page, getContext());
                    return page;
                }
                CashBackFragment page = CashBackFragment.newInstance();
                new CashBackPresenter(repository, page, getContext());
                return page;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexes TITLES directly. This is safe for positions 0 to 2, the range that
                // getCount allows.
                return TITLES[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.walletTabLayout)).setupWithViewPager(viewPager);
        return view;
    }
}
