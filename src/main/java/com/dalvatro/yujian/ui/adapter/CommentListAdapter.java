/*
 * List of comments in which each row holds a nested RecyclerView that shows that comment's images
 * three per row through CommentImgAdapter. Every bind builds a new grid layout manager and child
 * adapter, so a reused row shows only the new comment's images.
 */
package com.dalvatro.yujian.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.CommentListBean;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    private Context context;
    private List<CommentListBean> datas = new ArrayList<>();

    public CommentListAdapter(List<CommentListBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(context, R.layout.item_good_comment, null);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The child adapter takes the comment's image list as is; seven images fill three grid
        // rows of 3, 3 and 1.
        CommentImgAdapter adapter = new CommentImgAdapter(datas.get(position).getImglist(), context);
        holder.rv_img.setLayoutManager(new GridLayoutManager(context, 3));
        holder.rv_img.setAdapter(adapter);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_img;

        public ViewHolder(View view) {
            super(view);
            rv_img = view.findViewById(R.id.rv_img);
        }
    }
}
