/*
 * Shows a list of task entries, one inflated row per entry. The constructor supplies the context
 * used for inflation and the list itself. onCreateViewHolder inflates a row, and its ViewHolder
 * caches six child views once. onBindViewHolder copies the avatar, phone, time, code, money and
 * username of the entry at that position into those views. The adapter reads the caller's list
 * directly, so the row count follows that list.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.ParterListBean;
import com.dalvatro.yujian.common.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PartListInnerAdapter extends RecyclerView.Adapter<PartListInnerAdapter.ViewHolder> {

    /**
     * The empty ArrayList is replaced by the constructor's argument. That argument must be
     * non-null, because getItemCount calls size() on it.
     */
    private List<ParterListBean.TasklistBean> datas = new ArrayList<>();
    private Context context;

    public PartListInnerAdapter(Context context, List<ParterListBean.TasklistBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_list_inner_parter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The avatar falls back to the placeholder drawable. Every field is set on each bind, so a
        // recycled row shows nothing from its previous entry.
        ImageLoader.load(holder.id_item_avatar,datas.get(position).getImg(),R.drawable.icon_avatar_placeholder);
        holder.id_tv_item_phone.setText(datas.get(position).getPhone());
        holder.id_tv_item_time.setText(datas.get(position).getCodedatetime());
        holder.id_tv_item_order_item.setText(datas.get(position).getCode());
        holder.tv_consume.setText(datas.get(position).getMoney());
        holder.username.setText(datas.get(position).getUsername());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView id_item_avatar;
        TextView id_tv_item_phone;
        TextView id_tv_item_time;
        TextView id_tv_item_order_item;
        TextView tv_consume;
        TextView username;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            id_item_avatar = itemView.findViewById(R.id.id_item_avatar);
            id_tv_item_phone = itemView.findViewById(R.id.id_tv_item_phone);
            id_tv_item_time = itemView.findViewById(R.id.id_tv_item_time);
            id_tv_item_order_item = itemView.findViewById(R.id.id_tv_item_order_item);
            tv_consume = itemView.findViewById(R.id.tv_consume);
            // The username field is looked up under the nickname id, not an id named after it.
            username = itemView.findViewById(R.id.id_tv_item_nickname);
        }
    }
}
