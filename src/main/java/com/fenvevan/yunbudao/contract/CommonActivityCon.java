/*
 * Empty contract: a view and presenter pair that adds no methods to BaseViewImp and BasePresenter.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseViewImp;

public interface CommonActivityCon {
    interface View extends BaseViewImp {

    }

    abstract class Presenter extends BasePresenter<CommonActivityCon.View> {

    }

}
