/*
 * Shows fixed text on a reused layout. init sets the title through TitleBar and writes the service
 * hours and the ID instructions into tv_content.
 */
package com.fenvevan.yunbudao.activity;

import android.view.View;
import android.widget.TextView;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.CustomerServiceActivityCon;
import com.fenvevan.yunbudao.presenter.CustomerServiceActivityPre;

/**
 * 联系客服：the customer service page.
 */
public class CustomerServiceActivity extends BaseActivity<CustomerServiceActivityCon.View, CustomerServiceActivityCon.Presenter>
        implements CustomerServiceActivityCon.View {

    @Override
    public CustomerServiceActivityCon.Presenter createPresenter() {
        return new CustomerServiceActivityPre(this);
    }

    @Override
    public CustomerServiceActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // Reuses the rule page's layout, which must keep a TextView with id tv_content for init.
        return R.layout.activity_rule;
    }

    @Override
    public void init() {
        // TitleBar also wires the back control, which is why onClick below has nothing to handle.
        TitleBar.init(this, "联系客服");
        ((TextView) findViewById(R.id.tv_content)).setText("客服工作时间：每天 9:00-21:00\n联系客服时请提供你的ID（可在“我的”页面复制）。");
    }

    @Override
    public void onClick(View view) {
        // The page's only control is the title bar's back, which TitleBar handles.
    }
}
