/*
 * Background work step: takes a progress publisher plus varargs params and returns a Result.
 */
package com.ixrazo.common_library.thread.Interface_;

public interface IDoInBackground<Params,Progress,Result> {
    Result doInBackground(IPublishProgress<Progress> publishProgress, Params... params);
}
