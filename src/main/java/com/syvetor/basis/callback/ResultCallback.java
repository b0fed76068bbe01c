/*
 * Generic one-method listener handed one result value of type T.
 */
package com.syvetor.basis.callback;

public interface ResultCallback<T> {

    void onResult(T t);
}
