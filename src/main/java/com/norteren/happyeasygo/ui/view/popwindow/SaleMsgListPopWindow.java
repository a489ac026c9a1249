/*
 * Lists the given sale messages through an ArrayAdapter in a full-width pop. A tap dismisses the
 * pop and then gives the tapped index and text to an optional listener.
 */
package com.norteren.happyeasygo.ui.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norteren.happyeasygo.R;

/**
 * A list of sale messages; a tap closes it and hands over the chosen one.
 */
public class SaleMsgListPopWindow extends PopupWindow {

    public SaleMsgListPopWindow(Activity context, String[] saleArr, SaleMsgItemClick saleMsgItemClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sale_msg_list, null);
        ListView listView = view.findViewById(R.id.saleMsgListView);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, saleArr));
        listView.setOnItemClickListener((parent, v, position, id) -> {
            dismiss();
            // The adapter is built from this same array, so position indexes saleArr directly; for
            // example, position 2 hands back saleArr[2].
            if (saleMsgItemClick != null) saleMsgItemClick.saleMsgItemClick(position, saleArr[position]);
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background set, so back or an outside touch also closes it, without
        // calling the listener.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x0B000000));
    }

    public interface SaleMsgItemClick {
        void saleMsgItemClick(int position, String msg);
    }
}
