/*
 * Edits the nickname. init pre-fills the field from the "NICKNAME" extra, and onClick rejects an
 * empty trimmed value and sends any other value to the presenter. updateUserInfo, reached with the
 * presenter's reply, passes the saved name back with RESULT_OK before finishing.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.PersonalInfoModifyCon;
import com.fenvevan.yunbudao.presenter.PersonalInfoModifyPre;

/**
 * 昵称设置：shows the nickname passed as "NICKNAME", saves the new one and returns it under the same key.
 */
public class NickNameActivity extends BaseActivity<PersonalInfoModifyCon.View, PersonalInfoModifyCon.Presenter>
        implements PersonalInfoModifyCon.View, View.OnClickListener {

    private EditText etNickname;

    @Override
    public PersonalInfoModifyCon.Presenter createPresenter() {
        return new PersonalInfoModifyPre(this);
    }

    @Override
    public PersonalInfoModifyCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public void init() {
        TitleBar.init(this, "修改昵称");
        etNickname = findViewById(R.id.et_nickname);
        // A missing extra gives null, which leaves the field empty.
        etNickname.setText(getIntent().getStringExtra("NICKNAME"));
        findViewById(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String nickname = etNickname.getText().toString().trim();
        // Input made only of spaces is trimmed to empty and rejected here without a request.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToast(this, "请输入昵称");
            return;
        }
        getPresenter().updateUserInfoToName(nickname);
    }

    @Override
    public void updateUserInfo(BaseResponse baseResponse) {
        ToastUtil.showToast(this, "修改成功");
        // The caller receives the trimmed field text under the same key it passed in; backing out
        // instead leaves the default canceled result.
        setResult(RESULT_OK, new Intent().putExtra("NICKNAME", etNickname.getText().toString().trim()));
        finish();
    }
}
