package com.fenvevan.lib_common.base;

/**
 * description : view接口
 */
public interface BaseViewImp {

}
