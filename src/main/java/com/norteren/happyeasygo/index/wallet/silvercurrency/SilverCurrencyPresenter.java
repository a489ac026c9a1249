/*
 * Loads silver-currency entries page by page from a WalletDataSource and pushes them to the view.
 * start loads page 1 only for a signed-in user. A fresh load resets the page counter and bumps a
 * generation number, and load-more requests capture that number so results from an older load are
 * ignored. A failed load-more rolls the page counter back so the next scroll asks for the same
 * page again.
 */
package com.norteren.happyeasygo.index.wallet.silvercurrency;

import android.content.Context;

import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.wallet.SilverCurrency;
import com.norteren.happyeasygo.data.wallet.WalletDataSource;

import java.util.ArrayList;
import java.util.List;

public class SilverCurrencyPresenter implements SilverCurrencyContract.Presenter {

    private WalletDataSource dataSource;

    private SilverCurrencyContract.View view;

    private Context context;

    /**
     * Set only by a first-page load; later pages go straight to the view and are never added here.
     */
    private List<SilverCurrency> mSilverCurrencyList ;

    private int pageNumber = 1;

    /**
     * Incremented on every fresh load; a load-more callback whose captured value no longer matches
     * belongs to a superseded list and is dropped.
     */
    private int loadGeneration = 0;

    public SilverCurrencyPresenter(WalletDataSource dataSource,
                                   SilverCurrencyContract.View view, Context context) {
        this.dataSource = dataSource;
        this.view = view;
        // The presenter is attached to the view at construction, so the view's onResume and
        // refresh calls can reach it.
        view.setPresenter(this);
        this.context = context;

        mSilverCurrencyList = new ArrayList<>();
    }

    @Override
    public void start() {
        if(User.isSignedIn(context)){
            loadCurrencies();
        }
    }

    @Override
    public void loadCurrencies() {
        view.setLoadingIndicator(true);
        // A fresh load always restarts at page 1, and load-more counts on from there.
        pageNumber = 1;
        loadGeneration++;
        dataSource.getSilverCurrency(pageNumber, new WalletDataSource.LoadSilversCallback() {
            @Override
            public void onSilversLoaded(List<SilverCurrency> silverCurrencyList) {
                mSilverCurrencyList = silverCurrencyList;
                view.showCurrencies(silverCurrencyList);
                view.setLoadingIndicator(false);
            }

            @Override
            public void onDataNotAvailable() {
                view.showNoData();
                view.setLoadingIndicator(false);
            }
        });
    }

    @Override
    public void loadMoreCurrencies() {
        if(mSilverCurrencyList.size() == 0){
            return;
        }

        // Paging continues only when the first page was full enough; for example, a first page of
        // 10 rows lets a scroll request page 2, while 7 rows stops paging.
        if(mSilverCurrencyList.size() >= 10){
            pageNumber = pageNumber + 1;
            final int generation = loadGeneration;
            final int requestedPage = pageNumber;
            dataSource.getSilverCurrency(pageNumber, new WalletDataSource.LoadSilversCallback() {
                @Override
                public void onSilversLoaded(List<SilverCurrency> silverCurrencyList) {
                    // For example, if page 3 is in flight and a refresh starts generation 2, the
                    // page-3 result still carries generation 1 and is discarded.
                    if (generation != loadGeneration) {
                        return;
                    }
                    view.showMoreCurrencies(silverCurrencyList);
                }

                @Override
                public void onDataNotAvailable() {
                    // Rolls back only if no other request has moved the counter since; for
                    // example, a failed page 2 sets pageNumber back to 1, so the next scroll
                    // requests page 2 again.
                    if (generation == loadGeneration && pageNumber == requestedPage) {
                        pageNumber = requestedPage - 1;
                    }
                }
            });
        }
    }
}
