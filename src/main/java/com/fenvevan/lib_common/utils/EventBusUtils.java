package com.fenvevan.lib_common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 事件总线工具类，发送的事件为 Integer 类型的事件码（如 1001 打开游戏页，1002 去登录）
 */
public class EventBusUtils {

    public static void sendMessage(int code) {
        EventBus.getDefault().post(code);
    }
}
