package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the XXPermissions library (not served): the result of a permission request. Both
 * methods may be called for one request (some granted, some denied).
 */
public interface OnPermission {

    /** isAll is true when every requested permission is granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick is always false here (the stand-in does not tell "never ask again" apart). */
    void noPermission(List<String> denied, boolean quick);
}
