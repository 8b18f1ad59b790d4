/*
 * Passed into IDoInBackground so the work can hand out Progress values.
 */
package com.ixrazo.common_library.thread.Interface_;

public interface IPublishProgress<Progress> {
    void showProgress(Progress... values);
}
