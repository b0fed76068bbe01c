/*
 * Single no-argument hook whose implementation decides what openTest does.
 */
package com.syvetor.basis.componentprovider;

public interface UserProvider {

    void openTest();
}
