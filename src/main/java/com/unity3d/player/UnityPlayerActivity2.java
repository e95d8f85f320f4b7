/*
 * Keeps the newest instance in my, set only after the base onCreate returns, and exposes the
 * placement id as a writable static.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity2 extends UnityPlayerActivity {
    public static Activity my;
    // GDT placement id: a placeholder; the real id goes here.
    public static String GDTReward = "1000000000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        my = this;
    }
}
