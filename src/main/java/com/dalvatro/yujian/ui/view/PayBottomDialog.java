/*
 * Bottom dialog that collects a six-digit payment password from an on-screen keypad and hands it
 * to an IPayCallBack. Digits 1 to 9 come from a three-column PayDialogAdapter grid through
 * click(), and zero comes from its own key. Both feed setPassword, which writes the digit into the
 * next of six boxes and appends it to psw. The sixth digit triggers payCallBack with the full
 * string, and delete clears the last filled box and trims psw.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvatro.yujian.R;
import com.dalvatro.yujian.ui.adapter.PayDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayBottomDialog extends DialogFragment implements PayDialogAdapter.IOnClickLister {

    private TextView tv_delete;
    private TextView tv_zero;
    private TextView tv_forget_psw;
    private EditText tv_first_num;
    private EditText tv_second_num;
    private EditText tv_third_num;
    private EditText tv_four_num;
    private EditText tv_five_num;
    private EditText tv_six_num;
    private ImageView iv_back;

    /**
     * Digits entered so far; its length, from 0 to 6, picks which box the next digit or delete
     * touches, so it must stay in step with the boxes.
     */
    private String psw = "";

    private RecyclerView recyclerView;
    private PayDialogAdapter adapter;
    /**
     * Set by the constructor or by onAttach; if it is null, setPassword still fills the boxes but
     * reports nothing.
     */
    private IPayCallBack iPayCallBack;

    /**
     * Used when the system re-creates the dialog (e.g. after rotation); onAttach then takes the
     * host activity as the callback.
     */
    public PayBottomDialog() {
    }

    public PayBottomDialog(IPayCallBack iPayCallBack) {
        this.iPayCallBack = iPayCallBack;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A callback given to the constructor is kept; the host activity is used only when none
        // was set.
        if (iPayCallBack == null && context instanceof IPayCallBack) {
            iPayCallBack = (IPayCallBack) context;
        }
    }

    @Override
    public void onStart() {
        // Window attributes are applied here, once the dialog window exists; MATCH_PARENT width
        // and BOTTOM gravity stretch the dialog across the bottom edge of the screen.
        super.onStart();
        //设置宽度为屏宽, 靠近屏幕底部。
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;//可设置dialog的位置
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置window背景
        this.setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the layout root's XML layout params are ignored, and the
        // window attributes set in onStart decide the size.
        View view = inflater.inflate(R.layout.pay_bottom_dialog, null);
        // The boxes start empty each time the dialog is shown, and so does the password.
        psw = "";
        initView(view);
        return view;
    }

    private void initView(View view) {
        iv_back = view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_first_num = view.findViewById(R.id.tv_first_num);
        tv_second_num = view.findViewById(R.id.tv_second_num);
        tv_third_num = view.findViewById(R.id.tv_third_num);
        tv_four_num = view.findViewById(R.id.tv_fourth_num);
        tv_five_num = view.findViewById(R.id.tv_fifth_num);
        tv_six_num = view.findViewById(R.id.tv_sixth_num);
        tv_delete = view.findViewById(R.id.tv_delete);
        tv_zero = view.findViewById(R.id.tv_zero);
        tv_forget_psw = view.findViewById(R.id.tv_forget_psw);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        tv_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword("0");
            }
        });
        tv_forget_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ForgetPswActivity with isPay set to true; this dialog is not dismissed
                // first.
                Intent intent = new Intent(getActivity(), ForgetPswActivity.class);
                intent.putExtra("isPay", true);
                startActivity(intent);
            }
        });
        initRv(view);
    }

    private void initRv(View view) {
        recyclerView = view.findViewById(R.id.rv);

        // Three columns arrange the nine keys 1 to 9 as a 3x3 keypad; zero and delete are separate
        // views.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        recyclerView.setLayoutManager(layoutManager);

        // The dialog is the adapter's click listener, so key taps arrive in click().
        adapter = new PayDialogAdapter(getContext(), getDatas(), PayBottomDialog.this);

        recyclerView.setAdapter(adapter);
    }

    /**
     * 数字键盘数据 1-9
     */
    private List<String> getDatas() {
        List<String> temp = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            temp.add(i + "");
        }
        return temp;
    }


    @Override
    public void click(String name) {
        setPassword(name);
    }

    /**
     * 数字点击更新密码
     */
    private void setPassword(String name) {
        // Example: with psw "12345", tapping 6 fills the sixth box, calls payCallBack("123456"),
        // then sets psw to "123456". At length 6 no case matches and the append below is skipped,
        // so further taps do nothing until delete.
        switch (psw.length()) {
            case 0:
                tv_first_num.setText(name);
                break;
            case 1:
                tv_second_num.setText(name);
                break;
            case 2:
                tv_third_num.setText(name);
                break;
            case 3:
                tv_four_num.setText(name);
                break;
            case 4:
                tv_five_num.setText(name);
                break;
            case 5:
                tv_six_num.setText(name);
                if (iPayCallBack != null) {
                    if (this.psw.length() <= 5) {
                        iPayCallBack.payCallBack(this.psw + name);
                    }
                }
                break;
        }
        // Keeps psw at six characters or fewer.
        if (this.psw.length() <= 5) {
            this.psw += name;
        }
    }

    /**
     * 删除密码
     */
    private void delete() {
        // Clears the box at position length and drops the last character: "123" clears the third
        // box and leaves "12", and an empty psw changes nothing. Deleting from six digits and
        // entering one again calls payCallBack again.
        switch (psw.length()) {
            case 1:
                tv_first_num.setText("");
                psw = "";
                break;
            case 2:
                tv_second_num.setText("");
                psw = psw.substring(0, 1);
                break;
            case 3:
                tv_third_num.setText("");
                psw = psw.substring(0, 2);
                break;
            case 4:
                tv_four_num.setText("");
                psw = psw.substring(0, 3);
                break;
            case 5:
                tv_five_num.setText("");
                psw = psw.substring(0, 4);
                break;
            case 6:
                tv_six_num.setText("");
                psw = psw.substring(0, 5);
                break;
            default:
                break;
        }
    }

    /**
     * PayActivity implements this and forwards the password to yePay with its order code.
     */
    public interface IPayCallBack {
        void payCallBack(String pwd);
    }
}
