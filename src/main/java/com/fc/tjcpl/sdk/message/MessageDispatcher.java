package com.fc.tjcpl.sdk.message;

import com.fc.tjcpl.sdk.b.RequestManager;
import com.fc.tjcpl.sdk.b.StartCplRequest;
import com.fc.tjcpl.sdk.utils.AppContext;

/**
 * Reports a task's download milestones to the task platform (1 download started, 2 paused,
 * 4 install launched) as its startCpl report, ActType 200 + code, through the request queue.
 */
public final class MessageDispatcher {
    private static final int PLATFORM_ANDROID = 1;
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final MessageDispatcher instance = new MessageDispatcher();

    public static MessageDispatcher getInstance() {
        return instance;
    }

    public void dispatch(int code, String taskKey) {
        StartCplRequest.Params params = new StartCplRequest.Params();
        params.actType = code;
        params.taskId = taskKey;
        // The token is read from AppContext.secret at each call, so a dispatch before TJSDK.init
        // sends no secret.
        params.token = AppContext.secret;
        params.platformType = PLATFORM_ANDROID;
        RequestManager.getInstance().post(new StartCplRequest(params));
    }
}
