/*
 * Adds a refresh action to the web screen's toolbar only when the "isShowRefreshIcon" extra is
 * true, and reloads the inherited WebView when it is tapped.
 */
package com.norteren.happyeasygo.ui;

import android.view.Menu;
import android.view.MenuItem;

/**
 * The web screen opened from a push message; with "isShowRefreshIcon" its toolbar reloads the page.
 */
public class PushHybridWebActivity extends HybridWebActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getIntent().getBooleanExtra("isShowRefreshIcon", false)) {
            menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Refresh")
                    .setIcon(android.R.drawable.ic_popup_sync)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu.FIRST is the id given to the refresh item; other items fall through to the base
        // handling.
        if (item.getItemId() == Menu.FIRST) {
            webView.reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
