/*
 * Shows a bottom sheet for picking a product variant: the first list holds attribute groups, the
 * second holds the options of the selected group, and the selected option supplies the unit price
 * and stock shown in the header. The purchase count lives only as the text of tvNumBuy. The minus
 * and plus buttons step it between 1 and the parsed stock, and every selection change resets it to
 * 1. Adapters and their click handlers are built in the constructor while views are bound in
 * onCreate, so the handlers that touch views rely on onCreate having run. Confirm hands the
 * computed total to the listener and then dismisses.
 */
package com.dalvatro.yujian.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvatro.yujian.R;
import com.dalvatro.yujian.common.bean.GoodInfoBean;
import com.dalvatro.yujian.common.glide.ImageLoader;
import com.dalvatro.yujian.common.http.response.GoodResponse;
import com.dalvatro.yujian.common.recyclerview.EasyAdapter;
import com.dalvatro.yujian.common.recyclerview.EasyItemDecoration;
import com.dalvatro.yujian.common.recyclerview.FlowLayoutManager;
import com.dalvatro.yujian.ui.adapter.AttributeAdapter;
import com.dalvatro.yujian.ui.adapter.AttributeAdapter2;
import com.dalvatro.yujian.utils.DensityUtil;

import java.util.ArrayList;

public class AttributePopup extends BottomPopupView {
    private RecyclerView rv1;
    private RecyclerView rv2;
    private TextView tvReduce;
    private TextView tvAdd;
    private TextView tvProduceName;
    private TextView tvPrice;
    private TextView tvInventory;
    private TextView tvNumBuy;
    private RoundedImageView imageView;
    private ImageView ivClose;
    private Button btnConfirm;

    private AttributeAdapter adapter1;
    private AttributeAdapter2 adapter2;

    private GoodInfoBean goodInfoBean;
    private String imgUrl;
    private OnGoodClickListener onGoodClickListener;

    /**
     * Shared by both lists: only the first item gets a 21dp left inset, and every item gets 9dp on
     * its right.
     */
    private EasyItemDecoration itemDecoration = new EasyItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, int position, RecyclerView parent, RecyclerView.State state) {
            if (position == 0)
                outRect.left = DensityUtil.dip2px(AttributePopup.this.getContext(), 21);
            outRect.right = DensityUtil.dip2px(AttributePopup.this.getContext(), 9);
        }
    };
    private GoodResponse goodResponse;

    public AttributePopup(Context context, GoodResponse goodResponse, String imgUrl) {
        super(context);
        this.goodResponse = goodResponse;
        this.goodInfoBean = goodResponse.getData();
        this.imgUrl = imgUrl;
        adapter1 = new AttributeAdapter(context, R.layout.adapter_item_attribute, goodResponse.attributes);
        // Requires at least one attribute group, since get(0) throws on an empty list; the second
        // list starts with a copy of the first group's options, since refreshData refills the
        // adapter's own list in place.
        adapter2 = new AttributeAdapter2(context, R.layout.adapter_item_attribute, new ArrayList<>(goodResponse.attributes.get(0).attribute));
        adapter1.setOnItemClickListener(new EasyAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, int pos) {
                // The group is marked selected and the second list refilled before the type string
                // is built, so that string is taken from the refreshed second list.
                adapter1.setSelect(pos);
                adapter2.refreshData(goodResponse.attributes.get(pos).attribute);
                if (onGoodClickListener != null) {
                    // Joins the group title and the option title with one space, e.g. "Red" and
                    // "XL" give "Red XL".
                    onGoodClickListener.onTypeChanged(adapter1.getSelectedATitle() + " " + adapter2.getSelect().title);
                }
                // Resets the count to 1 and refreshes price and stock for the option now selected.
                initAttributeInof();
            }
        });
        adapter2.setOnItemClickListener(new EasyAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, int pos) {
                adapter2.setSelect(pos);
                initAttributeInof();
                if (onGoodClickListener != null) {
                    onGoodClickListener.onTypeChanged(adapter1.getSelectedATitle() + " " + adapter2.getSelect().title);
                }
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rv1 = findViewById(R.id.dialog_pay_rv1);
        rv2 = findViewById(R.id.dialog_pay_rv2);
        tvReduce = findViewById(R.id.dialog_pay_reduce);
        tvAdd = findViewById(R.id.dialog_pay_add);
        tvProduceName = findViewById(R.id.dialog_pay_product);
        tvPrice = findViewById(R.id.dialog_pay_price);
        tvInventory = findViewById(R.id.dialog_pay_num);
        tvNumBuy = findViewById(R.id.dialog_pay_buy_num);
        imageView = findViewById(R.id.dialog_pay_icon);
        ivClose = findViewById(R.id.dialog_pay_close);
        btnConfirm = findViewById(R.id.dialog_pay_confirm);
        ImageLoader.load(imageView, imgUrl);
        tvProduceName.setText(goodInfoBean.ProductName);
        rv1.addItemDecoration(itemDecoration);
        rv1.setLayoutManager(new FlowLayoutManager());
        rv1.setAdapter(adapter1);
        rv2.addItemDecoration(itemDecoration);
        rv2.setLayoutManager(new FlowLayoutManager());
        rv2.setAdapter(adapter2);
        tvReduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreasing stops at 1, so the count never drops below it; e.g. "3" becomes "2".
                int num = getBuyNum();
                if (num <= 1) {
                    return;
                }
                tvNumBuy.setText(String.valueOf(--num));
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getBuyNum();
                final int inventory = getInventory();
                // Increasing stops once the count reaches the parsed inventory (at once for none).
                if (num >= inventory) {
                    return;
                }
                tvNumBuy.setText(String.valueOf(++num));
            }
        });
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total is unit price times count, e.g. 12.5 and 3 give "37.5", and it is
                // computed before dismiss.
                String total_price = String.valueOf(getTotalPrice());
                if (onGoodClickListener != null) {
                    onGoodClickListener.onConfirm(total_price);
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initAttributeInof();
    }

    /**
     * Sets the count to 1 first, so the price label then shows the selected option's unit price,
     * and the stock label shows its parsed inventory.
     */
    private void initAttributeInof() {
        tvNumBuy.setText("1");
        tvPrice.setText("¥" + getTotalPrice());
        tvInventory.setText("库存：" + getInventory());
    }

    /**
     * Lets the host read the selected group title.
     */
    public String getSelectedATitle() {
        return adapter1.getSelectedATitle();
    }

    /**
     * Returns the option currently selected in the second list, which is the source of price and
     * inventory.
     */
    public GoodResponse.Attribute.AttributeInfo getAttributeInfo() {
        return adapter2.getSelect();
    }

    /**
     * Inventory arrives as a string, and a value that is not a plain integer makes parseInt throw
     * NumberFormatException.
     */
    private int getInventory() {
        return Integer.parseInt(getAttributeInfo().inventory);
    }

    /**
     * Multiplies the selected option's price by the count shown in tvNumBuy, yielding a float.
     */
    private float getTotalPrice() {
        return getAttributeInfo().price * getBuyNum();
    }

    /**
     * The count is parsed back from the label text, which this class only ever sets to integer
     * strings.
     */
    public int getBuyNum() {
        return Integer.parseInt(tvNumBuy.getText().toString());
    }

    public void setOnGoodClickListener(OnGoodClickListener onGoodClickListener) {
        this.onGoodClickListener = onGoodClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay;
    }

    /**
     * onConfirm receives the total price as a string, and onTypeChanged receives the group and
     * option titles joined by a space.
     */
    public interface OnGoodClickListener {
        void onConfirm(String priceTotal);

        void onTypeChanged(String goodType);
    }
}
