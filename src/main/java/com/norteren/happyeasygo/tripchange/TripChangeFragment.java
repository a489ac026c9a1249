/*
 * Draws the trip-change form and passes user input to the presenter given through setPresenter,
 * which must be set before onViewCreated calls start. The presenter pushes data back through the
 * View methods: route text per leg, traveller checkboxes, new dates, messages and the no-data
 * state. Ticking a traveller, tapping a date or confirming goes straight to the presenter by
 * position or type, and the fragment keeps no trip data of its own.
 */
package com.norteren.happyeasygo.tripchange;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.common.Traveller;
import com.norteren.happyeasygo.data.trip.Voyage;

import java.util.Calendar;
import java.util.List;

/** Change a trip: tick travellers per leg, pick the new dates and flights, submit. */
public class TripChangeFragment extends BaseFragment implements TripChangeContract.View {
    private TripChangeContract.Presenter presenter;
    private View root;
    /**
     * Each holds one CheckBox per traveller, rebuilt by fill() on every notify.
     */
    private LinearLayout departTravellers, returnTravellers;
    private EditText departFnoEdit, returnFnoEdit, remarkEdit;
    private Button confirmBtn;

    @Override
    public void setPresenter(TripChangeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_trip_change, container, false);
        departTravellers = root.findViewById(R.id.recyclerView);
        returnTravellers = root.findViewById(R.id.returnTripRecyclerView);
        departFnoEdit = root.findViewById(R.id.departFnoEdit);
        returnFnoEdit = root.findViewById(R.id.returnFnoEdit);
        remarkEdit = root.findViewById(R.id.remarkEdit);
        confirmBtn = root.findViewById(R.id.confirmBtn);
        // Type 0 is the departure date and 1 the return date, matching showChangeFlyOffTime.
        root.findViewById(R.id.departDateText).setOnClickListener(v -> presenter.selectedFlyOffTime(0));
        root.findViewById(R.id.returnDateText).setOnClickListener(v -> presenter.selectedFlyOffTime(1));
        // Flight numbers and remark are trimmed before they reach changTrip.
        confirmBtn.setOnClickListener(v -> presenter.changTrip(departFnoEdit.getText().toString().trim(),
                returnFnoEdit.getText().toString().trim(), remarkEdit.getText().toString().trim()));
        // Tapping the no-data view runs start again as a retry.
        root.findViewById(R.id.noDataView).setOnClickListener(v -> presenter.start());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting here, after every view field is bound, lets the presenter's first View calls
        // find their views.
        presenter.start();
    }

    @Override
    public void startEditMonitor() {
        // One watcher serves both flight-number fields; only afterTextChanged acts.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm needs at least one flight number; e.g. an empty departure field and
                // "AI101" in the return field enables it.
                confirmBtn.setEnabled(departFnoEdit.length() > 0 || returnFnoEdit.length() > 0);
            }
        };
        departFnoEdit.addTextChangedListener(watcher);
        returnFnoEdit.addTextChangedListener(watcher);
        // Sets the state once for text already present, since the watcher fires only on later
        // edits.
        confirmBtn.setEnabled(departFnoEdit.length() > 0 || returnFnoEdit.length() > 0);
    }

    @Override
    public void showNoDataView(boolean isNull) {
        // The two views swap: with no data only the placeholder shows, otherwise only the
        // scrolling form.
        root.findViewById(R.id.noDataView).setVisibility(isNull ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.tripChangeNestedScrollView).setVisibility(isNull ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showChangeTripResult(boolean success, String msg) {
        showMsg(msg);
        // The message shows either way; the screen closes only on success and only while still
        // attached to an activity.
        if (success && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showChangeTripFailDialog(String title, String btnStr) {
        new AlertDialog.Builder(getContext()).setMessage(title + "\n" + btnStr).setPositiveButton("OK", null).show();
    }

    @Override
    public void showVoyageInfo(List<Voyage> voyageList, int direct) {
        TextView city = root.findViewById(direct == 0 ? R.id.cityText : R.id.returnCityText);
        // Shows the route from getDc of the first voyage to getAc of the last, so connections
        // collapse into one line; the list must hold at least one voyage.
        city.setText(voyageList.get(0).getDc() + " → " + voyageList.get(voyageList.size() - 1).getAc());
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showDepartTravellers(List<Traveller> travellers, int pos) {
        notifyDepartTravellersData(travellers);
    }

    @Override
    public void showReturnTravellers(List<Traveller> travellers, int pos, boolean isTogether) {
        // The return section appears only once return travellers arrive; the notice text shows
        // only when isTogether is true.
        root.findViewById(R.id.returnTripLayout).setVisibility(View.VISIBLE);
        root.findViewById(R.id.toastText).setVisibility(isTogether ? View.VISIBLE : View.GONE);
        notifyReturnTravellersData(travellers);
    }

    @Override
    public void showChangeFlyOffTime(String dateDMY, String week, int type) {
        TextView date = root.findViewById(type == 0 ? R.id.departDateText : R.id.returnDateText);
        date.setText(dateDMY + " " + week);
    }

    @Override
    public void notifyDepartTravellersData(List<Traveller> travellers) {
        fill(departTravellers, travellers, true);
    }

    @Override
    public void notifyReturnTravellersData(List<Traveller> travellers) {
        fill(returnTravellers, travellers, false);
    }

    private void fill(LinearLayout layout, List<Traveller> travellers, boolean depart) {
        // Old boxes are dropped first, so each notify replaces the list rather than appending to
        // it.
        layout.removeAllViews();
        for (int i = 0; i < travellers.size(); i++) {
            Traveller traveller = travellers.get(i);
            CheckBox box = new CheckBox(getContext());
            box.setText(traveller.getName());
            box.setChecked(traveller.isCheck());
            // Only travellers with status "1" can be toggled; others show their stored tick but
            // stay disabled.
            box.setEnabled("1".equals(traveller.getStatus()));
            // Copied into an effectively final local so each lambda reports its own row index.
            int position = i;
            box.setOnClickListener(v -> {
                if (depart) {
                    // The box is read after the click has toggled it, so the presenter gets the
                    // new value.
                    presenter.setTravellerIdList(position, box.isChecked());
                } else {
                    presenter.setReturnTravellersList(position, box.isChecked());
                }
            });
            layout.addView(box);
        }
    }

    @Override
    public void showDatePickerView(Calendar calendar) {
        // A null calendar opens the picker on today.
        Calendar shown = calendar == null ? Calendar.getInstance() : calendar;
        new DatePickerDialog(getContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // DatePickerDialog and Calendar both count months from 0, so month passes through
            // unchanged; the time of day stays at the current time.
            picked.set(year, month, day);
            presenter.onDepartDateSet(picked);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Maps the presenter's loading flag to the base fragment's loading dialog.
        if (active) {
            showLoadingDl();
        } else {
            dismissLoadingDl();
        }
    }
}
