/*
 * Wraps the libGDX preferences store named "Settings" for flags and integers. Writes stay pending
 * until save flushes them, and reads return the given default when the key is missing or the read
 * throws.
 */
package game.grid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
    private Preferences prefs;

    /**
     * Reads Gdx.app, so the libGDX application must already be running.
     */
    public Settings(){
        prefs = Gdx.app.getPreferences("Settings");
    }

    /**
     * A missing key reads as false.
     */
    public boolean getFlag(String key) {
        return getFlag(key, false);
    }

    public void putFlag(String key, boolean value) {
        prefs.putBoolean(key, value);
    }

    public boolean getFlag(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        }catch (Exception ignored){return defValue;}

    }

    public void putInt(String key, int value) {
        prefs.putInteger(key, value);
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInteger(key, defValue);
        }catch (Exception ignored){return defValue;}

    }

    public void save() {
        prefs.flush();
    }
}
