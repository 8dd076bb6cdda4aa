/*
 * When run, finishes the activity of the QuickLoginTask it holds; QuickLoginTask posts it with a
 * delay.
 */
package cn.solvario.sdk;

class FinishRunnable implements Runnable {
    final QuickLoginTask task;

    FinishRunnable(QuickLoginTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.finish();
    }
}
