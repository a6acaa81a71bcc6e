/*
 * Stand-in for the bannerview library's com.qinanyu.bannerview.holder.SimpleHolderCreator (no
 * registry serves it): makes a SimpleHolder for each banner page.
 */
package com.qinanyu.bannerview.holder;

public interface SimpleHolderCreator<Holder> {
    Holder createHolder();
}
