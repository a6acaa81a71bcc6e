/*
 * Stand-in for the Router library's com.chenenyu.router.RouteResult (no registry serves it):
 * the outcome a RouteCallback is told.
 */
package com.chenenyu.router;

public enum RouteResult {
    SUCCEED, INTERCEPTED, FAILED
}
