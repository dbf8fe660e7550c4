/*
 * Task list in which each row shows a task's title, time, target, sales, bonus and state. Each row
 * also holds two nested lists built with PartListInnerAdapter: the task list and the extra list.
 * The bean's isExpand picks which nested list, and which of the expand and collapse labels, is
 * visible. Both labels call the listener's click with the row position, and the adapter never
 * changes isExpand itself. So the caller has to update the bean and notify the adapter before a
 * row switches.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.ParterListBean;

import java.util.ArrayList;
import java.util.List;

public class PartListAdapter extends RecyclerView.Adapter<PartListAdapter.ViewHolder> {
    private List<ParterListBean> datas = new ArrayList<>();
    private Context context;
    private ItemClicklister itemClicklister;

    /**
     * itemClicklister must be non-null, because both label clicks call it without a check.
     */
    public PartListAdapter(Context context, List<ParterListBean> datas, ItemClicklister itemClicklister) {
        this.context = context;
        this.datas = datas;
        this.itemClicklister = itemClicklister;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_list_parter, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(datas.get(position).getQstitle());
        holder.tv_task_time.setText(datas.get(position).getData());
        holder.title.setText(datas.get(position).getQstitle());
        holder.id_tv_task_object.setText(datas.get(position).getTaskmb());
        holder.id_tv_current_sales.setText(datas.get(position).getSxmoney());
        holder.id_tv_bonus.setText(datas.get(position).getBjmoney());
        holder.id_tv_task_state.setText(datas.get(position).getTaskstr());
        holder.title.setText(datas.get(position).getQstitle());
        holder.title.setText(datas.get(position).getQstitle());
        // Each bind builds new layout managers and inner adapters for both nested lists, replacing
        // whatever a reused holder showed.
        holder.rv_inner_one.setLayoutManager(new LinearLayoutManager(context));
        // getTasklist feeds the first nested list, which is visible while the row is collapsed.
        PartListInnerAdapter  partListInnerAdapter = new PartListInnerAdapter(context, datas.get(position).getTasklist());
        holder.rv_inner_one.setAdapter(partListInnerAdapter);
        holder.tv_spand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClicklister.click(position);
            }
        });
        holder.tv_collape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both labels send the same call, so the listener learns only the position and
                // must use the bean's current isExpand to decide which way to toggle.
                itemClicklister.click(position);
            }
        });
        holder.rv.setLayoutManager(new LinearLayoutManager(context));
        // getExtraList feeds the second nested list, which is visible while the row is expanded.
        PartListInnerAdapter adapter = new PartListInnerAdapter(context, datas.get(position).getExtraList());
        holder.rv.setAdapter(adapter);
        // Expanded shows rv and the collapse label and hides rv_inner_one and the expand label;
        // collapsed is the exact mirror. All four views are set in both branches because holders
        // are reused.
        if (datas.get(position).isExpand()) {
            holder.rv_inner_one.setVisibility(View.GONE);
            Log.d("test", "111111 datas");
            holder.rv.setVisibility(View.VISIBLE);
            holder.tv_spand.setVisibility(View.GONE);
            holder.tv_collape.setVisibility(View.VISIBLE);
        } else {

            Log.d("test", "111112 datas");
            holder.rv.setVisibility(View.GONE);
            holder.rv_inner_one.setVisibility(View.VISIBLE);
            holder.tv_spand.setVisibility(View.VISIBLE);
            holder.tv_collape.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, which the adapter holds without copying.
        return datas.size();
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView tv_task_time;
        TextView id_tv_task_object;
        TextView id_tv_current_sales;
        TextView id_tv_bonus;
        TextView id_tv_task_state;
        ImageView id_item_avatar;
        TextView id_tv_item_phone;
        TextView id_tv_item_time;
        TextView id_tv_item_order_item;
        TextView tv_consume;
        RecyclerView rv_inner_one;
        RecyclerView rv;
        TextView tv_spand;
        TextView tv_collape;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            tv_task_time = view.findViewById(R.id.tv_task_time);
            id_tv_task_object = view.findViewById(R.id.id_tv_task_object);
            id_tv_current_sales = view.findViewById(R.id.id_tv_current_sales);
            id_tv_bonus = view.findViewById(R.id.id_tv_bonus);
            id_tv_task_state = view.findViewById(R.id.id_tv_task_state);
            id_item_avatar = view.findViewById(R.id.id_item_avatar);
            id_tv_item_phone = view.findViewById(R.id.id_tv_item_phone);
            id_tv_item_time = view.findViewById(R.id.id_tv_item_time);
            id_tv_item_order_item = view.findViewById(R.id.id_tv_item_order_item);
            tv_consume = view.findViewById(R.id.tv_consume);
            rv_inner_one = view.findViewById(R.id.rv_inner_one);
            rv = view.findViewById(R.id.rv);
            tv_spand = view.findViewById(R.id.tv_spand);
            tv_collape = view.findViewById(R.id.tv_collape);
        }
    }

    /**
     * Receives the row position when either label is tapped.
     */
    public interface ItemClicklister {
        void click(int position);
    }
}
