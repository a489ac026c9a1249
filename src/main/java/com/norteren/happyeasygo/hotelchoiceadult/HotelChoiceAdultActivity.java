/*
 * Edits a list of HotelGuests rooms in place and redraws every room view after each change. init
 * takes the rooms from the "choiceGuest" extra or starts with one room, and reads the per-room
 * caps from the other extras; each button handler changes the model and then calls showRooms,
 * which rebuilds all rows from it. Done posts the same list object that was edited.
 */
package com.norteren.happyeasygo.hotelchoiceadult;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Rooms and their guests for a hotel search: adults and children (with ages) per room, within
 * "max_adult" / "max_child" a room. Done posts the rooms (a List of HotelGuests) and closes.
 */
public class HotelChoiceAdultActivity extends BaseContentActivity {

    /**
     * Ages offered for a child; a newly added child starts at the first entry.
     */
    private static final String[] CHILD_AGES = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

    private ArrayList<HotelGuests> rooms;
    private int maxAdult;
    private int maxChild;
    private LinearLayout roomsLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hotel_choiceadult;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        setTitle("Rooms & Guests");
        rooms = (ArrayList<HotelGuests>) getIntent().getSerializableExtra("choiceGuest");
        if (rooms == null) rooms = new ArrayList<>();
        // Without these extras a room allows exactly one adult and no children.
        maxAdult = getIntent().getIntExtra("max_adult", 1);
        maxChild = getIntent().getIntExtra("max_child", 0);
        roomsLayout = findViewById(R.id.roomsLayout);
        // An empty or missing list gets one room, so the screen does not start blank.
        if (rooms.isEmpty()) addRoom();
        findViewById(R.id.addRoomText).setOnClickListener(v -> {
            addRoom();
            showRooms();
        });
        findViewById(R.id.doneBtn).setOnClickListener(v -> {
            EventBus.getDefault().post(rooms);
            finish();
        });
        showRooms();
    }

    private void addRoom() {
        HotelGuests room = new HotelGuests();
        // New rooms copy the first room's pageType; the very first room gets 0.
        room.setPageType(rooms.isEmpty() ? 0 : rooms.get(0).getPageType());
        room.setAdult(new HotelGuests.AdultBean());
        room.getAdult().setNumber(1);
        room.setChild(new HotelGuests.ChildBean());
        // Ages start empty; this list must grow and shrink with the child count, which
        // changeChildren keeps in step.
        room.getChild().setData(new ArrayList<>());
        rooms.add(room);
    }

    private void showRooms() {
        // Views are dropped and rebuilt each time, so numbering and listeners match the current
        // room list.
        roomsLayout.removeAllViews();
        for (int i = 0; i < rooms.size(); i++) {
            final HotelGuests room = rooms.get(i);
            View item = getLayoutInflater().inflate(R.layout.item_hotel_room, roomsLayout, false);
            ((TextView) item.findViewById(R.id.roomText)).setText("Room " + (i + 1));
            ((TextView) item.findViewById(R.id.adultNumText)).setText("Adults: " + room.getAdult().getNumber());
            ((TextView) item.findViewById(R.id.childNumText)).setText("Children: " + room.getChild().getNumber());
            item.findViewById(R.id.adultMinusText).setOnClickListener(v -> changeAdults(room, -1));
            item.findViewById(R.id.adultPlusText).setOnClickListener(v -> changeAdults(room, 1));
            item.findViewById(R.id.childMinusText).setOnClickListener(v -> changeChildren(room, -1));
            item.findViewById(R.id.childPlusText).setOnClickListener(v -> changeChildren(room, 1));
            View removeText = item.findViewById(R.id.removeRoomText);
            // Remove is hidden while one room is left, so at least one room remains.
            removeText.setVisibility(rooms.size() > 1 ? View.VISIBLE : View.GONE);
            removeText.setOnClickListener(v -> {
                rooms.remove(room);
                showRooms();
            });
            LinearLayout agesLayout = item.findViewById(R.id.childAgesLayout);
            // One spinner per entry in the ages list, not per stored child count.
            for (int c = 0; c < room.getChild().getData().size(); c++) {
                agesLayout.addView(ageSpinner(room.getChild().getData(), c));
            }
            roomsLayout.addView(item);
        }
    }

    private Spinner ageSpinner(final ArrayList<String> ages, final int index) {
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, CHILD_AGES));
        // An age not in CHILD_AGES gives index -1, which Math.max turns into the first entry.
        spinner.setSelection(Math.max(0, java.util.Arrays.asList(CHILD_AGES).indexOf(ages.get(index))));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes into the room's own ages list by position, so the posted rooms carry the
                // chosen age.
                ages.set(index, CHILD_AGES[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return spinner;
    }

    private void changeAdults(HotelGuests room, int step) {
        int number = room.getAdult().getNumber() + step;
        // Out-of-range steps are ignored: with maxAdult 3 and 3 adults, plus gives 4 and nothing
        // changes.
        if (number < 1 || number > maxAdult) return;
        room.getAdult().setNumber(number);
        showRooms();
    }

    private void changeChildren(HotelGuests room, int step) {
        int number = room.getChild().getNumber() + step;
        if (number < 0 || number > maxChild) return;
        room.getChild().setNumber(number);
        if (step > 0) {
            room.getChild().getData().add(CHILD_AGES[0]);
        } else {
            // After the decrement, number equals the old last index, so the last child's age is
            // dropped; e.g. 2 children become 1 and index 1 is removed.
            room.getChild().getData().remove(number);
        }
        showRooms();
    }
}
