/*
 * HashMap-backed DataMap with a fluent builder that wraps one map instance. Each put writes
 * straight into it, and build returns that same instance, not a copy.
 */
package kr.sw.web.utils;

import java.util.HashMap;
import java.util.function.Supplier;

public class HashDataMap extends HashMap<String, Object> implements DataMap {
	private static final long serialVersionUID = 7692263376603690806L;

	public static DataMapBuilder builder() {
		return builder(HashDataMap::new);
	}

	public static DataMapBuilder builder(Supplier<HashDataMap> mapSupplier) {
		return new DataMapBuilder(mapSupplier.get());
	}

	public static class DataMapBuilder {
		protected final HashDataMap map;

		public DataMapBuilder(HashDataMap map) {
			this.map = map;
		}
		
		public DataMapBuilder put(String key, Object value) {
			map.put(key, value);
			return this;
		}

		public DataMapBuilder put(Supplier<HashDataMap> mapSupplier) {
			map.putAll(mapSupplier.get());
			return this;
		}

		/**
		 * Takes alternating keys and values; for example, put("a", 1, "b", 2) stores a=1, then
		 * b=2. Keys go through toString, and an odd count throws ArrayIndexOutOfBoundsException
		 * after the earlier pairs are stored.
		 */
		public DataMapBuilder put(Object... keyvalues) {
			for (int i=0; i<keyvalues.length; i+=2) {
				map.put(keyvalues[i].toString(), keyvalues[i+1]);
			}
			return this;
		}

		public HashDataMap build() {
			return map;
		}
	}
}
