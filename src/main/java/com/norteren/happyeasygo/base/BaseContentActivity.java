/*
 * onCreate builds every subclass screen in one fixed order. It sets the shared frame layout, makes
 * the toolbar the action bar with its navigation click routed to onBackPressed, and inflates the
 * subclass layout into the baseContent container. It then binds ButterKnife and calls the
 * subclass's init(). onDestroy releases the binding before the superclass runs.
 */
package com.norteren.happyeasygo.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.norteren.happyeasygo.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen under a toolbar: the toolbar shows the title and a back button, and the subclass's
 * layout (getContentViewId()) fills the rest.
 */
public abstract class BaseContentActivity extends BaseActivity {

    protected Toolbar toolbar;
    private Unbinder unbinder;

    @Override
    protected boolean isBaseContent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_content);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        getLayoutInflater().inflate(getContentViewId(), (ViewGroup) findViewById(R.id.baseContent), true);
        // Binding must follow the inflate above so the subclass's views exist to bind.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public void setToolbarLeftIcon(int drawableRes) {
        toolbar.setNavigationIcon(drawableRes);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
