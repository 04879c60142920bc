/*
 * KEYS, IDS and fields are parallel arrays, so index i ties an extra name to an EditText id and to
 * the view found for it. init fills the fields from the starting intent, and the confirm button
 * sends their trimmed texts to the presenter. The presenter's success callback updateAddress
 * returns the texts to the caller and finishes.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.AddressActivityCon;
import com.fenvevan.yunbudao.presenter.AddressActivityPre;

/**
 * 地址设置：the delivery address, filled in from the extras PROVINCE, CITY, ADDRESS, NAME, PHONE and CODE, saved and
 * returned under the same keys.
 */
public class AddressActivity extends BaseActivity<AddressActivityCon.View, AddressActivityCon.Presenter>
        implements AddressActivityCon.View, View.OnClickListener {

    /**
     * Index order must match IDS and the argument order of updateAddress in onClick.
     */
    private static final String[] KEYS = {"PROVINCE", "CITY", "ADDRESS", "NAME", "PHONE", "CODE"};
    private static final int[] IDS = {R.id.et_province, R.id.et_city, R.id.et_address, R.id.et_name, R.id.et_phone, R.id.et_code};
    private final EditText[] fields = new EditText[KEYS.length];

    @Override
    public AddressActivityCon.Presenter createPresenter() {
        return new AddressActivityPre(this);
    }

    @Override
    public AddressActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void init() {
        TitleBar.init(this, "收货地址");
        // A missing extra gives null, which leaves that field empty.
        for (int i = 0; i < KEYS.length; i++) {
            fields[i] = findViewById(IDS[i]);
            fields[i].setText(getIntent().getStringExtra(KEYS[i]));
        }
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    private String text(int index) {
        return fields[index].getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        // Arguments follow KEYS order; nothing is checked here, so empty fields go to the
        // presenter as they are.
        getPresenter().updateAddress(text(0), text(1), text(2), text(3), text(4), text(5), true, false);
    }

    @Override
    public void updateAddress(BaseResponse baseResponse) {
        ToastUtil.showToast(this, "保存成功");
        Intent intent = new Intent();
        for (int i = 0; i < KEYS.length; i++) {
            // Reads the fields again at this point, trimmed as in the request.
            intent.putExtra(KEYS[i], text(i));
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
