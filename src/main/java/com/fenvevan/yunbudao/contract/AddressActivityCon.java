package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;

/**
 * Contract for updating a saved address between the view and its presenter.
 */
public interface AddressActivityCon {
    interface View extends BaseViewImp {

        void updateAddress(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<AddressActivityCon.View> {

        /**
         * The two flags say whether a loading indicator is shown and whether it can be cancelled.
         */
        public abstract void updateAddress(String province, String city, String address, String name, String phone, String code, boolean showLoading, boolean cancelable);
    }

}
