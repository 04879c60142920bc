/*
 * Presenter for GameCenterFragmentCon that declares no requests; it only holds the Context given
 * to its constructor.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.yunbudao.contract.GameCenterFragmentCon;

public class GameCenterFragmentPre extends GameCenterFragmentCon.Presenter {

    private Context context;

    public GameCenterFragmentPre(Context context) {
        this.context = context;
    }
}
