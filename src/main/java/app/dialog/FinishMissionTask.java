/*
 * Removes the mission dialog, calls its play page's onLetGo, and resets the shared font scale to
 * 1.
 */
package app.dialog;

class FinishMissionTask implements Runnable {
    final MissionDialog dialog;

    FinishMissionTask(MissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.remove();
        dialog.screen.onLetGo();
        dialog.font.getData().setScale(1);
    }
}
