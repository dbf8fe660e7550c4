/*
 * Grid of comment image URLs: each row loads one URL into its ImageView, and a tap on the row
 * opens ImgpreviewActivity with the whole URL list and the tapped index. The adapter keeps the
 * list it is given, so both the count and the preview follow that list.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.ui.view.ImgpreviewActivity;

import java.util.ArrayList;

public class CommentImgAdapter extends RecyclerView.Adapter<CommentImgAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> datas = new ArrayList<>();

    public CommentImgAdapter(ArrayList<String> datas, Context context) {
        // datas must be non-null, since getItemCount and binding use it directly.
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.item_img_comment, null);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageLoader.load(holder.good_detail_icon,datas.get(position),R.drawable.bg_radius_3_g);

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImgpreviewActivity.class);
                // Passing the full list lets the preview show every image; "position" carries the
                // index from bind time, so tapping the third image sends 2.
                intent.putStringArrayListExtra("urlList", datas);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        ImageView good_detail_icon;

        public ViewHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.ll);
            good_detail_icon = view.findViewById(R.id.good_detail_icon);
        }
    }
}
