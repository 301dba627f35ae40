/*
 * Payment screen for one order. It reads an OrderModel from the launching intent, shows the
 * order's total price and starts WeChat payment through BayViewModel with the order's id. Two
 * agreement links open WebActivity with a page address in the bundle. The code in onCreate uses
 * priceText and bayViewModel, so initViews and listingViewModel must already have assigned them.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.OrderModel;
import com.ezen.ehshig.viewmodel.BayViewModel;

public class BayActivity extends BaseActivity{
    private BayViewModel bayViewModel;
    private TextView priceText;
    /**
     * Copied from the order in onCreate and reused by the pay button's click handler.
     */
    private String orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bay);
        Bundle bundle = getIntent().getExtras();
        // The "orderid" extra carries the whole serialized OrderModel, not just an id. The extras
        // bundle must be present.
        OrderModel orderModel =  (OrderModel)bundle.getSerializable("orderid");
        orderId = orderModel.getId();
        priceText.setText(orderModel.getTotalprice());

        findViewById(R.id.pay_we_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity itself is passed as the context for the payment call.
                bayViewModel.payWechat(BayActivity.this,orderId);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        priceText = findViewById(R.id.pay_price_text);
        findViewById(R.id.bay_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // WebActivity expects the page address under the key "url". The member agreement
                // below uses the same key.
                bundle.putString("url","https://web.musicapp.example/p20210625.html");
                bayViewModel.gotoActivity(WebActivity.class,bundle);

            }
        });

        findViewById(R.id.bay_member_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url","http://musicapp.example/member.html");
                bayViewModel.gotoActivity(WebActivity.class,bundle);
            }
        });

    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        // Scoped to this activity, so it survives configuration changes while the activity exists.
        bayViewModel = new ViewModelProvider(this).get(BayViewModel.class);

    }
}
