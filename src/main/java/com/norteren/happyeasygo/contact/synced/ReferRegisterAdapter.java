/*
 * Binds a list of referral contacts to rows of R.layout.item_contacts, each showing a phone
 * number, a name, a head badge built from the name and an action button. The list is swapped by
 * replaceData or grown by addData, and both redraw every row with notifyDataSetChanged. Tapping a
 * row's action button switches that row to the "Reminded Today" look and passes the row's bean to
 * the ItemListener's remindRefer. With no listener set, the tap does nothing.
 */
package com.norteren.happyeasygo.contact.synced;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseAdapter;
import com.norteren.happyeasygo.base.BaseViewHolder;
import com.norteren.happyeasygo.util.Utils;

import java.util.List;

public class ReferRegisterAdapter extends BaseAdapter<ReferRegisterAdapter.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used to inflate rows.
     */
    private Context context;
    /**
     * Shared by binding and by the click handler in ViewHolder; getItemCount reports 0 while it is
     * null.
     */
    private List<ReferGister.DataBean> mData;
    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ReferRegisterAdapter(List<ReferGister.DataBean> mData) {
        setList(mData);
    }

    /**
     * 替换所有数据
     *
     * @param users
     */
    public void replaceData(List<ReferGister.DataBean> users) {
        setList(users);
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param users
     */
    public void addData(List<ReferGister.DataBean> users) {
        // Appends into the list object already held, so mData must be non-null and modifiable
        // here.
        mData.addAll(users);
        notifyDataSetChanged();
    }

    private void setList(List<ReferGister.DataBean> users) {
        mData = users;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_contacts, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReferGister.DataBean mDataBean = mData.get(position);
        if (mDataBean != null) {
            // A null or empty phone is shown as ""; otherwise the "" prefix turns the value into a
            // String.
            holder.phoneText.setText(TextUtils.isEmpty(mDataBean.getCellphone()) ? "" : "" + mDataBean.getCellphone());
            holder.nameText.setText(!TextUtils.isEmpty(mDataBean.getName()) ? mDataBean.getName():"");

            // The badge text comes from nameText after it was set, so an empty or null name passes
            // "" to Utils.getFirstChart.
            String frchrt= Utils.getFirstChart(holder.nameText.getText().toString());
            holder.headText.setText(frchrt);
            Utils.getBgDRawable(frchrt,holder.headText);
            // Holders are recycled, so every bind resets the button; a row marked "Reminded Today"
            // goes back to "Remind to Refer" when it is rebound.
            holder.actionText.setText("Remind to Refer");
            holder.actionText.setBackgroundResource(R.drawable.contacts_button_bg);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends BaseViewHolder {

         TextView actionText;
         TextView phoneText;
         TextView nameText;
         TextView headText;

        public ViewHolder(View view) {
            super(view);
            actionText = view.findViewById(R.id.actionText);
            phoneText = view.findViewById(R.id.phoneText);
            nameText = view.findViewById(R.id.nameText);
            headText = view.findViewById(R.id.headText);

            actionText.setOnClickListener(v -> {
                // The adapter position is NO_POSITION while the item is being removed or laid out,
                // and indexing mData with it would throw.
                if(itemListener!=null&&getAdapterPosition()!=RecyclerView.NO_POSITION){
                    ReferGister.DataBean mDataBean =mData.get(getAdapterPosition());
                    // The change is only visual and is not stored in the bean, so it lasts until
                    // the row is bound again.
                    actionText.setText("Reminded Today");
                    actionText.setBackgroundResource(R.drawable.contactstoday_button_bg);
                    itemListener.remindRefer(mDataBean);

                }
            });
        }
    }
    /**
     * Implemented by the screen that hosts the list; the button click calls only remindRefer.
     */
    public interface ItemListener {
        void remindRegister(ReferGister.DataBean dataBean);
        void remindRefer(ReferGister.DataBean dataBean);
    }
}
