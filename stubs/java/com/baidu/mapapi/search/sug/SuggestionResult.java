// Stand-in for the Baidu Search SDK's SuggestionResult: an answer of the suggestion search.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionResult extends SearchResult {
}
