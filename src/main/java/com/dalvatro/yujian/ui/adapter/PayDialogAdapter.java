/*
 * Lists payment choice labels as clickable rows. Each bind sets the label text and shows a top
 * divider only on the first three rows. It also installs a click listener that hands the caller's
 * IOnClickLister the row's one-based position as a string.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.R;

import java.util.ArrayList;
import java.util.List;

public class PayDialogAdapter extends RecyclerView.Adapter<PayDialogAdapter.ViewHolder> {

    private List<String> lables = new ArrayList<>();
    private Context context;
    private IOnClickLister iOnClickLister;

    public PayDialogAdapter(Context context,  List<String> lables, IOnClickLister iOnClickLister) {
        this.context = context;
        this.lables = lables;
        this.iOnClickLister = iOnClickLister;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_dialog,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvLabel.setText(lables.get(position));

        // Rows 0, 1 and 2 show the divider, and any later row hides it. Both branches are needed
        // because a recycled holder keeps whatever visibility it had before.
        if (position == 0 || position == 1 || position == 2){
            holder.top_line.setVisibility(View.VISIBLE);
        }else {
            holder.top_line.setVisibility(View.GONE);
        }

        holder.tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was bound. Integer addition
                // happens before the string concatenation, so row 0 reports "1" and row 2 reports
                // "3".
                if (iOnClickLister != null){
                    //下单的支付方式给外部用
                    iOnClickLister.click(position + 1 + "");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return lables.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvLabel;
        View top_line;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            top_line = itemView.findViewById(R.id.top_line);
            tvLabel = itemView.findViewById(R.id.tv_lables);
        }
    }

    /**
     * Callback for a row click. Its argument is the one-based row number as text, not the label.
     */
    public  interface IOnClickLister {
        void click(String label);
    }
}
