package com.fc.tjcpl.sdk.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends the SDK's requests one at a time, in the order they were made. */
public final class RequestManager {
    private static RequestManager instance;
    private final CplQueue queue = new CplRequestQueue();
    /**
     * One thread plus the head-only sending below keeps requests strictly in the order they were
     * posted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized void post(CplRequest request) {
        queue.offer(request);
        // A size of 1 means nothing was in flight. Otherwise the request in flight sends this one
        // when it finishes.
        if (queue.size() == 1) {
            send(request);
        }
    }

    /** The request to url is done; a redirect's hop (another url) is not the request's end. */
    synchronized void onRequestFinished(String url) {
        // Only the head is ever in flight, so a finish reported for any other url is ignored.
        CplRequest head = (CplRequest) queue.peek();
        if (head == null || !head.getUrl().equals(url)) {
            return;
        }
        // The head stays queued while it is in flight, which keeps post from starting a second
        // send.
        queue.poll();
        if (!queue.isEmpty()) {
            send((CplRequest) queue.peek());
        }
    }

    private void send(CplRequest request) {
        executor.execute(new HttpPostTask(request, new CplTask(), null, handler));
    }
}
