/*
 * Holds the key string for a launch bundle passed between components.
 */
package com.jallanex.mqtt.launch;

public class LaunchConstants {

    public static final String launchBundleKey = "launchBundle";
}
