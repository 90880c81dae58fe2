package game.grid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
    private Preferences prefs;

    public Settings(){
        // All values are read from and written to one store named "Settings".
        prefs = Gdx.app.getPreferences("Settings");
    }

    public boolean getFlag(String lbl) {
        return getFlag(lbl, false);
    }

    public void putFlag(String lbl, boolean value) {
        prefs.putBoolean(lbl, value);
    }

    public boolean getFlag(String lbl, boolean defValue) {
        try {
            return prefs.getBoolean(lbl, defValue);
        }catch (Exception ignored){return defValue;}

    }

    public void putInt(String lbl, int value) {
        prefs.putInteger(lbl, value);
    }

    public int getInt(String lbl, int defValue) {
        try {
            return prefs.getInteger(lbl, defValue);
        }catch (Exception ignored){return defValue;}

    }

    public void save() {
        // Changes need this call to be written to the store.
        prefs.flush();
    }
}
