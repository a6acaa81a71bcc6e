/*
 * Stand-in for the Router library's route table type (com.chenenyu.router); no registry serves it.
 * The first commit's AppRouteTable implements it; Router.initialize reads it.
 */
package com.chenenyu.router;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> table);
}
