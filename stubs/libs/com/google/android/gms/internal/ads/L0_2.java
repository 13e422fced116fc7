package com.google.android.gms.internal.ads;

import java.util.concurrent.BlockingQueue;

/**
 * Stand-in for the ads SDK's cache dispatcher thread: with no cache kept, it hands each request from
 * the cache queue to the network queue until P (quit) is set.
 */
public class L0_2 extends Thread {
    public volatile boolean P;
    private final BlockingQueue cacheQueue;
    private final BlockingQueue networkQueue;

    public L0_2(BlockingQueue cacheQueue, BlockingQueue networkQueue, e1_2 cache, Y1_2 delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
    }

    @Override
    public void run() {
        while (!P) {
            try {
                networkQueue.put(cacheQueue.take());
            } catch (InterruptedException e) {
                if (P) {
                    return;
                }
            }
        }
    }
}
