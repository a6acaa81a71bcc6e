/*
 * Stand-in for AndPermission's com.yanzhenjie.permission.Action (no registry serves it).
 */
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
