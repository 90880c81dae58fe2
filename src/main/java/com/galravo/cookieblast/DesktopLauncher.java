package com.galravo.cookieblast;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import game.grid.GameListener;

/**
 * Desktop start: runs the game in a 640x960 window. The desktop has no Play services, so the
 * platform listener only prints each call it receives.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        // A dynamic proxy implements every GameListener method; returning null only suits void and
        // object results, since a primitive return would throw.
        GameListener platform = (GameListener) Proxy.newProxyInstance(GameListener.class.getClassLoader(),
                new Class<?>[] { GameListener.class }, (proxy, method, arguments) -> {
                    // arguments is null for methods without parameters, hence the "()" branch.
                    System.out.println("platform: " + method.getName()
                            + (arguments == null ? "()" : Arrays.toString(arguments)));
                    return null;
                });
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Cookie Blast");
        config.setWindowedMode(640, 960);
        new Lwjgl3Application(new CookieBlastGame(platform), config);
    }
}
