/*
 * Generic one-method listener that receives a single value of type T.
 */
package com.syvetor.basis.callback;

public interface Callback<T> {

    void onCallback(T t);
}
