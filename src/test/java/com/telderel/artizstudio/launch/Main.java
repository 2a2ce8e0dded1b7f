package com.telderel.artizstudio.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Entry point of the start command: runs {@link AppLauncher} under Robolectric, then ends the JVM. */
public class Main {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "App started" : "Start FAILED");
        // Robolectric leaves a non-daemon main thread running: end the JVM here
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
