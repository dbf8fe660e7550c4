/*
 * Binds its two views with ButterKnife in onCreate and keeps the Unbinder so that onDestroy can
 * release the bindings before the superclass tears the activity down.
 */
package com.dalvatro.yujian.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalvatro.yujian.R;

/**
 * 支付完成. The toolbar closes it; the finish button goes to the Me tab of MainActivity.
 */
public class FinishActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    MaterialToolbar materialToolbar;
    @BindView(R.id.btn_finish)
    Button btn_finish;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        mUnbinder = ButterKnife.bind(this);
        // Closing through the toolbar returns to the previous screen without going to the Me tab.
        materialToolbar.setNavigationOnClickListener(v -> finish());
        btn_finish.setOnClickListener(v -> {
            // MainActivity reads toMe and switches to the Me tab, refreshed.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("toMe", true);
            startActivity(intent);
            // finish removes this screen, so going back from MainActivity does not return to the
            // payment-finished page.
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}
