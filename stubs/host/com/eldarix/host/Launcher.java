// The start command's main class: creates the app under Robolectric (which plays the phone), shows the launcher
// activity, then reads commands from standard input, one a line, and prints the screen after each:
//   open <activity class> | tap <id> | type <id> <text> | item <recycler-id> <position> [child-id]
//   pick <file> | back | wait <ms> | show | quit
//   sms <id> <phone>: types into <id> the last code the stand-in backend texted to <phone> (the user's phone)
package com.eldarix.host;

import android.app.Activity;

import com.eldarix.ai.MainActivity;
import com.eldarix.stub.Backend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {

        @Test
        public void run() throws Exception {
            Host host = new Host();
            File shots = new File("target/screens");
            host.open(MainActivity.class);
            show(host, shots);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                String[] w = line.trim().split(" ", 3);
                if (w[0].isEmpty() || w[0].startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                try {
                    switch (w[0]) {
                        case "open":
                            @SuppressWarnings("unchecked")
                            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(w[1]);
                            host.open(type);
                            break;
                        case "tap":
                            host.tap(w[1]);
                            break;
                        case "type":
                            host.type(w[1], w.length > 2 ? w[2] : "");
                            break;
                        case "item":
                            String[] p = w[2].split(" ");
                            host.item(w[1], Integer.parseInt(p[0]), p.length > 1 ? p[1] : null);
                            break;
                        case "sms":
                            host.type(w[1], Backend.get().accounts.codes.get(w[2]));
                            break;
                        case "pick":
                            host.pick(new File(w[1]));
                            break;
                        case "back":
                            host.back();
                            break;
                        case "wait":
                            host.waitMs(Long.parseLong(w[1]));
                            break;
                        case "show":
                            break;
                        case "quit":
                            return;
                        default:
                            System.out.println("unknown command: " + w[0]);
                            continue;
                    }
                } catch (Exception | AssertionError e) {
                    System.out.println("error: " + e);
                }
                show(host, shots);
            }
        }

        private static void show(Host host, File shots) throws Exception {
            Activity activity = host.current();
            System.out.println("== " + (activity == null ? "(no screen)" : activity.getClass().getName()));
            if (activity == null) {
                return;
            }
            System.out.println("texts: " + String.join(" | ", host.texts()));
            String toast = host.newToast();
            if (toast != null) {
                System.out.println("toast: " + toast);
            }
            while (!host.external().isEmpty()) {
                System.out.println("handed to another app: " + host.external().remove(0));
            }
            System.out.println("screenshot: " + host.screenshot(shots));
        }
    }
}
