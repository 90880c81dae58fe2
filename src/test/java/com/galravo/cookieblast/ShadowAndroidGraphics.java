package com.galravo.cookieblast;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the device's GLES 2 check, which Robolectric (no EGL) cannot answer. */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        // Always reporting GLES 2 lets AndroidGraphics start under Robolectric, which has no EGL
        // to ask.
        return true;
    }
}
