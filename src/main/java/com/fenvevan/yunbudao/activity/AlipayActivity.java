/*
 * init pre-fills the two fields and routes back and confirm clicks to onClick, which picks the
 * action by view id. Confirm passes the trimmed texts to the presenter. Its success callback
 * bindAlipay builds the result and closes the screen, so the activity stays open until the save
 * succeeds.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.AlipayActivityCon;
import com.fenvevan.yunbudao.presenter.AlipayActivityPre;

/**
 * Form for the Alipay account number and the account's real name, opened pre-filled from the
 * extras ALIPAY and NAME. Once the server has saved them, both go back to the caller under the
 * same keys with RESULT_OK.
 */
public class AlipayActivity extends BaseActivity<AlipayActivityCon.View, AlipayActivityCon.Presenter> implements AlipayActivityCon.View {

    private EditText etAlipay;
    private EditText etName;

    @Override
    public AlipayActivityCon.Presenter createPresenter() {
        return new AlipayActivityPre(this);
    }

    @Override
    public AlipayActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alipay;
    }

    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        ((TextView) findViewById(R.id.tv_title)).setText("支付宝账号");
        etAlipay = findViewById(R.id.et_alipay);
        etName = findViewById(R.id.et_name);
        // getStringExtra gives null when the caller left the extra out, and the field then shows
        // empty.
        etAlipay.setText(getIntent().getStringExtra("ALIPAY"));
        etName.setText(getIntent().getStringExtra("NAME"));
        // Method references send both clicks through onClick, so adding a button means adding a
        // case there.
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);
        findViewById(R.id.btn_sure).setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // No local check: an empty account or name is sent as it is.
                getPresenter().bindAlipay(etAlipay.getText().toString().trim(), etName.getText().toString().trim(), true, false);
                break;
        }
    }

    @Override
    public void bindAlipay(BaseResponse baseResponse) {
        Intent intent = new Intent();
        // Read again from the fields and trimmed the same way as the request.
        intent.putExtra("ALIPAY", etAlipay.getText().toString().trim());
        intent.putExtra("NAME", etName.getText().toString().trim());
        // Back finishes without setting a result, so callers see RESULT_OK only after a successful
        // save.
        setResult(RESULT_OK, intent);
        finish();
    }
}
