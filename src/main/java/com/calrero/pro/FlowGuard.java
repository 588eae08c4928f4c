package com.calrero.pro;

/**
 * The guard that LoginXtreamActivity's static helpers compare with 0.
 */
public class FlowGuard {

    // Negative, so the guards that compare it with 0 forward their calls.
    public static int flag() { return 0xffe55803 ^ ReflectionUtil.hashOf("\u06df\u06e7\u06e4"); }
}
