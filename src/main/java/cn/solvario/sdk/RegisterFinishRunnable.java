/*
 * When run, finishes the activity held by its RegisterTask, reaching it through task.activity.
 */
package cn.solvario.sdk;

/**
 * Posted by RegisterTask to close its activity once the success delay has passed.
 */
class RegisterFinishRunnable implements Runnable {
    final RegisterTask task;

    RegisterFinishRunnable(RegisterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.finish();
    }
}
