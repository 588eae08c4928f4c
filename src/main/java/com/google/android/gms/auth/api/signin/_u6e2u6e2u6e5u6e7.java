package com.google.android.gms.auth.api.signin;

import com.calrero.pro.ReflectionUtil;

/**
 * The project's own guard class (no Play Services code).
 */
public class _u6e2u6e2u6e5u6e7 {

    // Negative, so the guards that compare it with 0 forward their calls.
    public static int _ۣۤۤ۠() { return 0xffe55482 ^ ReflectionUtil.hashOf("\u06e0\u06e5\u06e2"); }
}
