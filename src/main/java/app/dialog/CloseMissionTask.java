/*
 * Removes the pause dialog held by its scheduling task, then resumes play on its play page.
 */
package app.dialog;

class CloseMissionTask implements Runnable {
    final ScheduleCloseTask scheduler;

    CloseMissionTask(ScheduleCloseTask scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.dialog.remove();
        scheduler.screen.resumePlay();
    }
}
