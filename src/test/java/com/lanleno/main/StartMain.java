package com.lanleno.main;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** README's start command: runs the app from its splash screen under Robolectric (StartLauncher). */
public class StartMain {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 1 on any failure so a calling script can see it, and System.exit also
        // ends threads still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
