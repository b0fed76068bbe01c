/*
 * Posts tip launches to the main looper and keeps the finish task returned by each launch, so a
 * new tip or a cancel closes the previous one. showTip cancels first, then stores the text the
 * handler reads when the message runs.
 */
package com.syvetor.basis.permission.standard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PermissionTipScheduler {


    private final int messageWhat = 1;
    private String pendingTip;
    private Runnable finishTask = null;

    private Handler handler;

    private class TipHandler extends Handler {

        TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case messageWhat:
                    finishTask = GZPermissionTipActivity.start(pendingTip);
                    break;
            }
        }
    }


    public PermissionTipScheduler() {
        handler = new TipHandler(Looper.getMainLooper());
    }

    public void showTip(String tip) {
        cancelTip();
        this.pendingTip = tip;
        Message message = handler.obtainMessage(messageWhat);
        // Even with zero delay the launch waits for the main queue, so cancelTip can still remove
        // it before it runs.
        handler.sendMessageDelayed(message, 0);
    }

    public void cancelTip() {
        this.handler.removeMessages(messageWhat);
        if (finishTask != null) {
            finishTask.run();
        }
    }

}
