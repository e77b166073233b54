package com.ixriza.and.kc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;

import com.ixriza.testing.IxriZaTestCase;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start: Robolectric runs AppApplication and GameMainActivity with the stand-in server, and this
 * plays Unity's part. It reads lines "U3dMethod arg1 arg2 ..." (the last argument takes the rest of the line;
 * "#" starts a comment) from the file named by -Dunity.script, calls each method on the running activity by
 * name as Unity does, lets the main looper run, and prints every UnitySendMessage that comes back and every
 * activity or dialog that opened. Run it with the README's start command.
 */
public class UnityExample extends IxriZaTestCase {

    @Test
    public void play() throws Exception {
        String script = System.getProperty("unity.script", "examples/unity-start.txt");
        GameMainActivity activity = start();
        try (Reader reader = new FileReader(script)) {
            play(activity, reader, System.out);
        }
    }

    /** Starts the game's activity as a device does after an install (a signed package, normal permissions granted). */
    static GameMainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x00})};
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        synchronized (UnityPlayer.messages) {
            UnityPlayer.messages.clear();
        }
        return Robolectric.buildActivity(GameMainActivity.class).setup().get();
    }

    /** Plays the script on the activity; returns the messages Unity received, in order. */
    static List<String> play(Activity activity, Reader script, PrintStream out) throws Exception {
        List<String> received = new ArrayList<>();
        int shownDialogs = 0;
        report(out, received, shownDialogs);
        BufferedReader lines = new BufferedReader(script);
        for (String line = lines.readLine(); line != null; line = lines.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            String[] words = line.split("\\s+", 2);
            Method method = find(activity.getClass(), words[0]);
            Class<?>[] types = method.getParameterTypes();
            String[] args = types.length == 0 ? new String[0]
                    : (words.length > 1 ? words[1] : "").split("\\s+", types.length);
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String arg = i < args.length ? args[i] : "";
                values[i] = types[i] == int.class ? Integer.parseInt(arg)
                        : types[i] == boolean.class ? Boolean.parseBoolean(arg) : arg;
            }
            method.setAccessible(true);
            Object result = method.invoke(activity, values);
            if (method.getReturnType() != void.class) {
                out.println("< " + result);
            }
            shownDialogs = report(out, received, shownDialogs);
        }
        return received;
    }

    private static Method find(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    return m;
                }
            }
        }
        throw new IllegalArgumentException("no method " + name);
    }

    /** Lets the main looper (and the answers of the stand-in server) run, then prints what came back. */
    private static int report(PrintStream out, List<String> received, int shownDialogs) throws Exception {
        long quietUntil = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < quietUntil) {
            // the game's clock runs on with the real one (Robolectric's only moves when told)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            synchronized (UnityPlayer.messages) {
                while (received.size() < UnityPlayer.messages.size()) {
                    String message = UnityPlayer.messages.get(received.size());
                    received.add(message);
                    out.println("  unity: " + message);
                    quietUntil = System.currentTimeMillis() + 600;
                }
            }
            Thread.sleep(20);
        }
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null;
             intent = shadowOf(app).getNextStartedActivity()) {
            out.println("  activity: " + (intent.getComponent() != null
                    ? intent.getComponent().getClassName() : intent.toUri(0)));
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = shownDialogs; i < dialogs.size(); i++) {
            out.println("  dialog: " + dialogs.get(i).getClass().getName());
        }
        return dialogs.size();
    }

    static List<String> play(Activity activity, String script) throws Exception {
        return play(activity, new java.io.StringReader(script), System.out);
    }
}
