/*
 * Stand-in for the MobTech SDK base (com.mob, not served): keeps the privacy grant the app reports;
 * nothing is sent. Not the vendor's code.
 */
package com.mob;

public class MobSDK {

    private static Boolean policyGranted;

    /** callback: the SDK's result callback; the stand-in never calls it (the app passes null). */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    /** The last reported grant, or null before any. */
    public static Boolean getPolicyGrantResult() {
        return policyGranted;
    }
}
