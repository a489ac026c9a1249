/*
 * Builds the welcome view by reading a greeting pair and a display name from a UserRepository.
 * Item 0 of the pair, with the name appended when there is one, goes into greetText, and item 1
 * goes into tipText. The views are bound when the layout is inflated and unbound in onDestroyView.
 */
package com.norteren.happyeasygo.welcome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Greets the signed-in user by the time of day. */
public class WelcomeFragment extends BaseFragment {

    TextView greetText;
    TextView tipText;
    LinearLayout textContainer;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        // The Unbinder is kept so that onDestroyView can release the bindings made for this view.
        unbinder = ButterKnife.bind(this, view);
        UserDataSource userDataSource = new UserRepository(getContext());
        // Callers of getGreet expect at least two entries: index 0 is the greeting and index 1 is
        // the tip.
        String[] greet = userDataSource.getGreet();
        String name = userDataSource.getDisplayUserName();
        // A null or empty name shows the greeting alone. Otherwise the text is greet[0] followed
        // by ", " and the name.
        greetText.setText(TextUtils.isEmpty(name) ? greet[0] : greet[0] + ", " + name);
        tipText.setText(greet[1]);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings are released once the view is destroyed, because the fragment object can
        // outlive its view.
        unbinder.unbind();
    }
}
