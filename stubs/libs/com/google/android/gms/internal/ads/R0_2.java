package com.google.android.gms.internal.ads;

import java.util.concurrent.BlockingQueue;

/**
 * Stand-in for the ads SDK's network dispatcher thread: performs each request of its queue on the
 * network until P (quit) is set; a failed request is dropped.
 */
public class R0_2 extends Thread {
    public volatile boolean P;
    private final BlockingQueue queue;
    private final Q0_2 network;

    public R0_2(BlockingQueue queue, Q0_2 network, e1_2 cache, Y1_2 delivery) {
        this.queue = queue;
        this.network = network;
    }

    @Override
    public void run() {
        while (!P) {
            try {
                V0_2 request = (V0_2) queue.take();
                try {
                    network.a(request);
                } catch (Exception ignored) {
                    request.d("network-error");
                }
            } catch (InterruptedException e) {
                if (P) {
                    return;
                }
            }
        }
    }
}
