/*
 * Plays the mission sound effect, then activates the mission dialog; it runs from the action the
 * dialog hands to its entrance animation.
 */
package app.dialog;

import app.audio.SoundManager;

class PlayMissionSoundTask implements Runnable {
    final MissionDialog dialog;

    PlayMissionSoundTask(MissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        SoundManager.getInstance().playSound(SoundManager.SoundEffect.EffMission);
        dialog.activate();
    }
}
