/*
 * Stand-in for the Mob SDK entry class com.mob.MobSDK (the SMS SDK's host). Not the SDK: a plain
 * local no-op stand-in; WelcomeActivity reports the policy consent to it.
 */
package com.mob;

public class MobSDK {

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
