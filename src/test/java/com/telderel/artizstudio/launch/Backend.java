package com.telderel.artizstudio.launch;

/**
 * The backend stand-in, started once per JVM. It is loaded by the system class loader, outside
 * Robolectric's sandboxes, so that every test class talks to the same server and its data.
 */
public final class Backend {
    private static Class<?> server() throws Exception {
        return Class.forName("studioserver.StudioServer", true, ClassLoader.getSystemClassLoader());
    }

    public static void start() throws Exception {
        server().getMethod("start").invoke(null);
    }

    /** The SMS code the stand-in issued to the phone (it prints it; there is no SMS gateway). */
    public static String issuedCode(String phone) throws Exception {
        return (String) server().getMethod("issuedCode", String.class).invoke(null, phone);
    }
}
