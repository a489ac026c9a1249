/*
 * Pages the cash-back list for the signed-in user. pageNumber, hasMore and loading persist between
 * calls, so each scroll can request the next page. A first load shows the loading indicator and
 * replaces the list, while later loads append without it.
 */
package com.norteren.happyeasygo.index.wallet.cashbackcurrency;

import android.content.Context;

import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.wallet.CashBackCurrency;
import com.norteren.happyeasygo.data.wallet.WalletDataSource;

import java.util.List;

/** Loads the signed-in user's pages; a full page (10) lets the next one load on scroll end. */
public class CashBackPresenter implements CashBackCurrencyContract.Presenter {

    private static final int PAGE_SIZE = 10;

    private final WalletDataSource dataSource;
    private final CashBackCurrencyContract.View view;
    private final Context context;
    /**
     * The last page that loaded. A failed next-page request leaves it unchanged, so that page can
     * be retried.
     */
    private int pageNumber = 1;
    private boolean hasMore;
    /**
     * Set before each request and cleared in both callbacks. If neither callback runs, every later
     * load is blocked.
     */
    private boolean loading;

    public CashBackPresenter(WalletDataSource dataSource, CashBackCurrencyContract.View view, Context context) {
        this.dataSource = dataSource;
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadMoreCurrencies(false);
    }

    @Override
    public void setForeUpdate(boolean foreUpdate) {
        if (foreUpdate) {
            start();
        }
    }

    @Override
    public void loadMoreCurrencies(boolean isMore) {
        // Nothing is loaded when the user is signed out, while a request is still pending (so
        // scroll events do not stack requests), or when more is asked for after a short page.
        if (!User.isSignedIn(context) || loading || (isMore && !hasMore)) {
            return;
        }
        loading = true;
        // For example, after page 2 a next-page request asks for 3, and a refresh always asks for
        // 1.
        int page = isMore ? pageNumber + 1 : 1;
        if (!isMore) {
            view.setLoadingIndicator(true);
        }
        dataSource.getCashBackCurrency(page, new WalletDataSource.LoadCashBacksCallback() {
            @Override
            public void onCashBacksLoaded(List<CashBackCurrency> list) {
                loading = false;
                pageNumber = page;
                // A page of exactly 10 items still allows one more request, which may come back
                // empty. A page of 9 items ends paging.
                hasMore = list.size() >= PAGE_SIZE;
                if (isMore) {
                    view.showMoreCurrencies(list);
                } else {
                    view.showCurrencies(list);
                    view.setLoadingIndicator(false);
                }
            }

            @Override
            public void onDataNotAvailable() {
                loading = false;
                // A failed next page is silent and keeps hasMore, so the next scroll retries it. A
                // failed first page clears hasMore and shows the empty state.
                if (!isMore) {
                    hasMore = false;
                    view.showNoData();
                    view.setLoadingIndicator(false);
                }
            }
        });
    }
}
