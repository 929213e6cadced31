// Stand-in for Baidu search SearchResult: the error code of a search answer.
// Only the members this app uses; the rest of the library API is not here.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
