/*
 * DataMap getters over a LinkedHashMap, so iteration keeps insertion order.
 */
package kr.sw.web.utils;

import java.util.LinkedHashMap;

public class LinkedHashDataMap extends LinkedHashMap<String, Object> implements DataMap {
	private static final long serialVersionUID = -7274667841966514207L;
}
