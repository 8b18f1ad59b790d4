/*
 * Callback that receives one value of the Result type.
 */
package com.ixrazo.common_library.thread.Interface_;

public interface IPostExecute<Result> {
    void onPostExecute(Result result);
}
