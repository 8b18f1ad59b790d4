/*
 * Callback that receives zero or more Progress values as varargs.
 */
package com.ixrazo.common_library.thread.Interface_;

public interface IProgressUpdate<Progress> {
    void onProgressUpdate(Progress... values);
}
