// Stand-in for the Baidu search services: one step of a route.
package com.baidu.mapapi.search.core;

public class RouteStep {
}
