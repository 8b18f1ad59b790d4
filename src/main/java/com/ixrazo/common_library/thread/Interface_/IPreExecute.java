/*
 * Callback hook that takes no arguments and returns nothing.
 */
package com.ixrazo.common_library.thread.Interface_;

public interface IPreExecute {
    void onPreExecute();
}
