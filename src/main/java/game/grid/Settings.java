package game.grid;

import b.b.a.g;
import b.b.a.n;

public class Settings {
    private n prefs;

    public Settings(){
        // All values are read from and written to one store named "Settings".
        prefs = g.a.a("Settings");
    }

    public boolean getFlag(String lbl) {
        return getFlag(lbl, false);
    }

    public void putFlag(String lbl, boolean value) {
        prefs.putBoolean(lbl, value);
    }

    public boolean getFlag(String lbl, boolean defValue) {
        try {
            // A failed read returns false even when the caller passed a true default.
            return prefs.getBoolean(lbl, defValue);
        }catch (Exception ignored){return false;}

    }

    public void putInt(String lbl, int value) {
        prefs.b(lbl, value);
    }

    public int getInt(String lbl, int defValue) {
        try {
            return prefs.a(lbl, defValue);
        }catch (Exception ignored){return 0;}

    }

    public void save() {
        // Changes need this call to be written to the store.
        prefs.flush();
    }
}
