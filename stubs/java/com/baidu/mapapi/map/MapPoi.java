// Stand-in for the Baidu map SDK (com.baidu.mapapi), not the maker's code: a point of interest; the plain map shows none, so none is ever clicked.
package com.baidu.mapapi.map;

public class MapPoi {
}
