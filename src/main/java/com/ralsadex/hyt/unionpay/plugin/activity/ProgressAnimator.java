/*
 * Keeps sweeping a SeekBar from 2 up to 100 until LoadingActivity sets indexStarted, which makes a
 * repeating progress animation.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import android.widget.SeekBar;

final class ProgressAnimator implements Runnable {
    private LoadingActivity activity;
    private SeekBar progressBar = null;

    public ProgressAnimator(LoadingActivity activity, SeekBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
        progressBar.setMax(100);
    }

    @Override
    public final void run() {
        while (!this.activity.indexStarted) {
            // Fifty steps of 2, with a 20 ms pause after each, make one full sweep last about a
            // second; indexStarted is checked only between sweeps.
            for (int i = 0; i < 50; i++) {
                try {
                    this.progressBar.setProgress((i + 1) * 2);
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
