/*
 * Typed read access over a String-keyed map of loosely typed values. Most getters fetch the raw
 * value with get and hand it to the same-named DataUtil method, so the conversion rules live in
 * DataUtil and the key-matching rule lives in whichever map implements get. Default methods serve
 * maps that implement this interface, and static overloads give the same conversions to any
 * Map<String, ?> passed in as source. Overloads with a default argument pass it through to
 * DataUtil, and names ending in Value return primitives instead of wrappers. The nested
 * SingleDataMap is an unmodifiable one-entry implementation handed out by singleDataMap.
 */
package kr.sw.web.utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/* 기본 DataType : String, Boolean, Byte, Short, Integer, Long, BigInteger, Float, Double, BigDecimal, LocalDate, LocalDateTime, LocalTime, Duration */
public interface DataMap extends Map<String, Object> {
	
	/**
	 * Returns the raw value with an unchecked cast to whatever type the call site expects.
	 * Generics are erased, so the cast does nothing here: a mismatched value fails with
	 * ClassCastException where the caller assigns or uses the result, not inside this method, and
	 * no conversion is attempted.
	 */
	@SuppressWarnings("unchecked")
	default <T> T getObject(String key) {
		return (T) get(key);
	}

	/**
	 * Only a value whose class implements DataMap passes this cast, so a nested plain HashMap
	 * throws ClassCastException. An absent key or a null value returns null, since null casts to
	 * any reference type.
	 */
	default DataMap getDataMap(String key) {
		return (DataMap) get(key);
	}
	
	/**
	 * Both split overloads pass the raw value to DataUtil; the one-argument form leaves the choice
	 * of delimiter to DataUtil.
	 */
	default String[] getSplits(String key) {
		return DataUtil.getSplits(get(key));
	}
	
	default String[] getSplits(String key, String delimiter) {
		return DataUtil.getSplits(get(key), delimiter);
	}
	
	/**
	 * Every typed getter below follows one pattern. get(key) runs first, so the implementing map
	 * decides which key matches, and then the DataUtil method of the same name is called. What
	 * comes back for a missing key, a null or an unconvertible value is decided in DataUtil; the
	 * defaultValue overloads only pass their argument along.
	 */
	default String getString(String key) {
		return DataUtil.getString(get(key));
	}
	
	default String getString(String key, String defaultValue) {
		return DataUtil.getString(get(key), defaultValue);
	}
	
	/**
	 * The wrapper and primitive forms need different names because Java cannot overload
	 * getBoolean(String) on return type alone. Byte, Short, Int, Long, Float and Double are split
	 * the same way.
	 */
	default Boolean getBoolean(String key) {
		return DataUtil.getBoolean(get(key));
	}
	
	default Boolean getBoolean(String key, Boolean defaultValue) {
		return DataUtil.getBoolean(get(key), defaultValue);
	}
	
	default boolean getBooleanValue(String key) {
		return DataUtil.getBooleanValue(get(key));
	}
	
	default boolean getBooleanValue(String key, boolean defaultValue) {
		return DataUtil.getBooleanValue(get(key), defaultValue);
	}
	
	default Byte getByte(String key) {
		return DataUtil.getByte(get(key));
	}
	
	default Byte getByte(String key, Byte defaultValue) {
		return DataUtil.getByte(get(key), defaultValue);
	}
	
	default byte getByteValue(String key) {
		return DataUtil.getByteValue(get(key));
	}
	
	default byte getByteValue(String key, byte defaultValue) {
		return DataUtil.getByteValue(get(key), defaultValue);
	}
	
	default Short getShort(String key) {
		return DataUtil.getShort(get(key));
	}
	
	default Short getShort(String key, Short defaultValue) {
		return DataUtil.getShort(get(key), defaultValue);
	}
	
	default short getShortValue(String key) {
		return DataUtil.getShortValue(get(key));
	}
	
	default short getShortValue(String key, short defaultValue) {
		return DataUtil.getShortValue(get(key), defaultValue);
	}
	
	default Integer getInt(String key) {
		return DataUtil.getInt(get(key));
	}
	
	default Integer getInt(String key, Integer defaultValue) {
		return DataUtil.getInt(get(key), defaultValue);
	}
	
	default int getIntValue(String key) {
		return DataUtil.getIntValue(get(key));
	}
	
	default int getIntValue(String key, int defaultValue) {
		return DataUtil.getIntValue(get(key), defaultValue);
	}
	
	default Long getLong(String key) {
		return DataUtil.getLong(get(key));
	}
	
	default Long getLong(String key, Long defaultValue) {
		return DataUtil.getLong(get(key), defaultValue);
	}
	
	default long getLongValue(String key) {
		return DataUtil.getLongValue(get(key));
	}
	
	default long getLongValue(String key, long defaultValue) {
		return DataUtil.getLongValue(get(key), defaultValue);
	}
	
	/**
	 * BigInteger has no primitive counterpart, so it has only a wrapper pair; BigDecimal below
	 * follows the same shape.
	 */
	default BigInteger getBigInteger(String key) {
		return DataUtil.getBigInteger(get(key));
	}
	
	default BigInteger getBigInteger(String key, BigInteger defaultValue) {
		return DataUtil.getBigInteger(get(key), defaultValue);
	}

	default Float getFloat(String key) {
		return DataUtil.getFloat(get(key));
	}
	
	default Float getFloat(String key, Float defaultValue) {
		return DataUtil.getFloat(get(key), defaultValue);
	}
	
	default float getFloatValue(String key) {
		return DataUtil.getFloatValue(get(key));
	}
	
	default float getFloatValue(String key, float defaultValue) {
		return DataUtil.getFloatValue(get(key), defaultValue);
	}
	
	default Double getDouble(String key) {
		return DataUtil.getDouble(get(key));
	}
	
	default Double getDouble(String key, Double defaultValue) {
		return DataUtil.getDouble(get(key), defaultValue);
	}
	
	default double getDoubleValue(String key) {
		return DataUtil.getDoubleValue(get(key));
	}
	
	default double getDoubleValue(String key, double defaultValue) {
		return DataUtil.getDoubleValue(get(key), defaultValue);
	}
	
	default BigDecimal getBigDecimal(String key) {
		return DataUtil.getBigDecimal(get(key));
	}
	
	default BigDecimal getBigDecimal(String key, BigDecimal defaultValue) {
		return DataUtil.getBigDecimal(get(key), defaultValue);
	}
	
	/**
	 * enumType gives DataUtil the run-time Class for T, which erasure would otherwise hide.
	 */
	default <T extends Enum<T>> T getEnum(String key, Class<T> enumType) {
		return DataUtil.getEnum(get(key), enumType);
	}
	
	default <T extends Enum<T>> T getEnum(String key, Class<T> enumType, T defaultValue) {
		return DataUtil.getEnum(get(key), enumType, defaultValue);
	}
	
	/**
	 * The date and time getters cover LocalDate, LocalDateTime, LocalTime and Duration.
	 * ZonedDateTime exists only among the static overloads, so a DataMap holder passes the map
	 * itself as source to read one.
	 */
	default LocalDate getLocalDate(String key) {
		return DataUtil.getLocalDate(get(key));
	}
	
	default LocalDate getLocalDate(String key, LocalDate defaultValue) {
		return DataUtil.getLocalDate(get(key), defaultValue);
	}
	
	default LocalDateTime getLocalDateTime(String key) {
		return DataUtil.getLocalDateTime(get(key));
	}
	
	default LocalDateTime getLocalDateTime(String key, LocalDateTime defaultValue) {
		return DataUtil.getLocalDateTime(get(key), defaultValue);
	}
	
	default LocalTime getLocalTime(String key) {
		return DataUtil.getLocalTime(get(key));
	}
	
	default LocalTime getLocalTime(String key, LocalTime defaultValue) {
		return DataUtil.getLocalTime(get(key), defaultValue);
	}
	
	default Duration getDuration(String key) {
		return DataUtil.getDuration(get(key));
	}
	
	default Duration getDuration(String key, Duration defaultValue) {
		return DataUtil.getDuration(get(key), defaultValue);
	}
	
	// Utility
	
	static String[] getSplits(Map<String, ? extends Object> source, String key) {
		// The static overloads mirror the defaults for maps that do not implement DataMap, reading
		// with source.get(key). A null source throws NullPointerException here, before DataUtil is
		// reached. The wildcard value type accepts a Map<String, String> or Map<String, Integer>
		// directly. There is no static getObject or getDataMap.
		return DataUtil.getSplits(source.get(key));
	}
	
	static String[] getSplits(Map<String, ? extends Object> source, String key, String delimiter) {
		return DataUtil.getSplits(source.get(key), delimiter);
	}
	
	static String getString(Map<String, ? extends Object> source, String key) {
		return DataUtil.getString(source.get(key));
	}
	
	static String getString(Map<String, ? extends Object> source, String key, String defaultValue) {
		return DataUtil.getString(source.get(key), defaultValue);
	}
	
	static Boolean getBoolean(Map<String, ? extends Object> source, String key) {
		return DataUtil.getBoolean(source.get(key));
	}
	
	static Boolean getBoolean(Map<String, ? extends Object> source, String key, Boolean defaultValue) {
		return DataUtil.getBoolean(source.get(key), defaultValue);
	}
	
	static boolean getBooleanValue(Map<String, ? extends Object> source, String key) {
		return DataUtil.getBooleanValue(source.get(key));
	}
	
	static boolean getBooleanValue(Map<String, ? extends Object> source, String key, boolean defaultValue) {
		return DataUtil.getBooleanValue(source.get(key), defaultValue);
	}
	
	static Byte getByte(Map<String, ? extends Object> source, String key) {
		return DataUtil.getByte(source.get(key));
	}
	
	static Byte getByte(Map<String, ? extends Object> source, String key, Byte defaultValue) {
		return DataUtil.getByte(source.get(key), defaultValue);
	}
	
	static byte getByteValue(Map<String, ? extends Object> source, String key) {
		return DataUtil.getByteValue(source.get(key));
	}
	
	static byte getByteValue(Map<String, ? extends Object> source, String key, byte defaultValue) {
		return DataUtil.getByteValue(source.get(key), defaultValue);
	}
	
	static Short getShort(Map<String, ? extends Object> source, String key) {
		return DataUtil.getShort(source.get(key));
	}
	
	static Short getShort(Map<String, ? extends Object> source, String key, Short defaultValue) {
		return DataUtil.getShort(source.get(key), defaultValue);
	}
	
	static short getShortValue(Map<String, ? extends Object> source, String key) {
		return DataUtil.getShortValue(source.get(key));
	}
	
	static short getShortValue(Map<String, ? extends Object> source, String key, short defaultValue) {
		return DataUtil.getShortValue(source.get(key), defaultValue);
	}
	
	static Integer getInt(Map<String, ? extends Object> source, String key) {
		return DataUtil.getInt(source.get(key));
	}
	
	static Integer getInt(Map<String, ? extends Object> source, String key, Integer defaultValue) {
		return DataUtil.getInt(source.get(key), defaultValue);
	}
	
	static int getIntValue(Map<String, ? extends Object> source, String key) {
		return DataUtil.getIntValue(source.get(key));
	}
	
	static int getIntValue(Map<String, ? extends Object> source, String key, int defaultValue) {
		return DataUtil.getIntValue(source.get(key), defaultValue);
	}
	
	static Long getLong(Map<String, ? extends Object> source, String key) {
		return DataUtil.getLong(source.get(key));
	}
	
	static Long getLong(Map<String, ? extends Object> source, String key, Long defaultValue) {
		return DataUtil.getLong(source.get(key), defaultValue);
	}
	
	static long getLongValue(Map<String, ? extends Object> source, String key) {
		return DataUtil.getLongValue(source.get(key));
	}
	
	static long getLongValue(Map<String, ? extends Object> source, String key, long defaultValue) {
		return DataUtil.getLongValue(source.get(key), defaultValue);
	}
	
	static BigInteger getBigInteger(Map<String, ? extends Object> source, String key) {
		return DataUtil.getBigInteger(source.get(key));
	}
	
	static BigInteger getBigInteger(Map<String, ? extends Object> source, String key, BigInteger defaultValue) {
		return DataUtil.getBigInteger(source.get(key), defaultValue);
	}

	static Float getFloat(Map<String, ? extends Object> source, String key) {
		return DataUtil.getFloat(source.get(key));
	}
	
	static Float getFloat(Map<String, ? extends Object> source, String key, Float defaultValue) {
		return DataUtil.getFloat(source.get(key), defaultValue);
	}
	
	static float getFloatValue(Map<String, ? extends Object> source, String key) {
		return DataUtil.getFloatValue(source.get(key));
	}
	
	static float getFloatValue(Map<String, ? extends Object> source, String key, float defaultValue) {
		return DataUtil.getFloatValue(source.get(key), defaultValue);
	}
	
	static Double getDouble(Map<String, ? extends Object> source, String key) {
		return DataUtil.getDouble(source.get(key));
	}
	
	static Double getDouble(Map<String, ? extends Object> source, String key, Double defaultValue) {
		return DataUtil.getDouble(source.get(key), defaultValue);
	}
	
	static double getDoubleValue(Map<String, ? extends Object> source, String key) {
		return DataUtil.getDoubleValue(source.get(key));
	}
	
	static double getDoubleValue(Map<String, ? extends Object> source, String key, double defaultValue) {
		return DataUtil.getDoubleValue(source.get(key), defaultValue);
	}
	
	static BigDecimal getBigDecimal(Map<String, ? extends Object> source, String key) {
		return DataUtil.getBigDecimal(source.get(key));
	}
	
	static BigDecimal getBigDecimal(Map<String, ? extends Object> source, String key, BigDecimal defaultValue) {
		return DataUtil.getBigDecimal(source.get(key), defaultValue);
	}
	
	static <T extends Enum<T>> T getEnum(Map<String, ? extends Object> source, String key, Class<T> enumType) {
		return DataUtil.getEnum(source.get(key), enumType);
	}
	
	static <T extends Enum<T>> T getEnum(Map<String, ? extends Object> source, String key, Class<T> enumType, T defaultValue) {
		return DataUtil.getEnum(source.get(key), enumType, defaultValue);
	}
	
	/**
	 * The four ZonedDateTime overloads take an optional ZoneId and an optional default. A bare
	 * null as the third argument matches both the ZoneId and the ZonedDateTime forms and does not
	 * compile, so cast it to the intended type.
	 */
	static ZonedDateTime getZonedDateTime(Map<String, ? extends Object> source, String key) {
		return DataUtil.getZonedDateTime(source.get(key));
	}
	
	static ZonedDateTime getZonedDateTime(Map<String, ? extends Object> source, String key, ZoneId zoneId) {
		return DataUtil.getZonedDateTime(source.get(key), zoneId);
	}
	
	static ZonedDateTime getZonedDateTime(Map<String, ? extends Object> source, String key, ZonedDateTime defaultValue) {
		return DataUtil.getZonedDateTime(source.get(key), defaultValue);
	}
	
	static ZonedDateTime getZonedDateTime(Map<String, ? extends Object> source, String key, ZoneId zoneId, ZonedDateTime defaultValue) {
		return DataUtil.getZonedDateTime(source.get(key), zoneId, defaultValue);
	}
	
	static LocalDate getLocalDate(Map<String, ? extends Object> source, String key) {
		return DataUtil.getLocalDate(source.get(key));
	}
	
	static LocalDate getLocalDate(Map<String, ? extends Object> source, String key, LocalDate defaultValue) {
		return DataUtil.getLocalDate(source.get(key), defaultValue);
	}
	
	static LocalDateTime getLocalDateTime(Map<String, ? extends Object> source, String key) {
		return DataUtil.getLocalDateTime(source.get(key));
	}
	
	static LocalDateTime getLocalDateTime(Map<String, ? extends Object> source, String key, LocalDateTime defaultValue) {
		return DataUtil.getLocalDateTime(source.get(key), defaultValue);
	}
	
	static LocalTime getLocalTime(Map<String, ? extends Object> source, String key) {
		return DataUtil.getLocalTime(source.get(key));
	}
	
	static LocalTime getLocalTime(Map<String, ? extends Object> source, String key, LocalTime defaultValue) {
		return DataUtil.getLocalTime(source.get(key), defaultValue);
	}
	
	static Duration getDuration(Map<String, ? extends Object> source, String key) {
		return DataUtil.getDuration(source.get(key));
	}
	
	static Duration getDuration(Map<String, ? extends Object> source, String key, Duration defaultValue) {
		return DataUtil.getDuration(source.get(key), defaultValue);
	}

	/**
	 * Builds a fixed one-entry map; for example, singleDataMap("id", 5).getIntValue("id") reads
	 * through SingleDataMap.get and then DataUtil. The result rejects put, remove, putAll and
	 * clear with UnsupportedOperationException.
	 */
	static DataMap singleDataMap(String key, Object value) {
		return new SingleDataMap(key, value);
	}

	/**
	 * A class nested in an interface is implicitly static, so it holds no outer instance. Because
	 * the constructor is private, code outside DataMap creates one through singleDataMap.
	 * Serialization writes k and v, so v must itself be serializable for that to succeed.
	 */
	public class SingleDataMap implements DataMap, Serializable {
		private static final long serialVersionUID = 1254524227009148591L;

		private final String k;
		private final Object v;

		/**
		 * These views are created on first request and reused afterwards. Being transient, they
		 * are null again after deserialization and are rebuilt on demand.
		 */
		private transient Set<String> keySet;
		private transient Set<Map.Entry<String,Object>> entrySet;
		private transient Collection<Object> values;

		private SingleDataMap(String key, Object value) {
			k = key;
			v = value;
		}
		
		/**
		 * Null-safe equality: null matches only null, and otherwise the first argument's equals
		 * decides. So containsKey(null) is true only for a map built with a null key.
		 */
		static boolean eq(Object o1, Object o2) {
			return o1 == null ? o2 == null : o1.equals(o2);
		}
		
		/**
		 * Size stays one even when the key or the value is null, because the single entry always
		 * exists.
		 */
		@Override
		public int size() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public boolean containsKey(Object key) {
			return eq(key, k);
		}

		@Override
		public boolean containsValue(Object value) {
			return eq(value, v);
		}

		/**
		 * Any key other than k yields null, the same answer as for a stored null value, so
		 * containsKey is the way to tell the two apart. Every typed default getter sees this
		 * result.
		 */
		@Override
		public Object get(Object key) {
			return eq(key, k) ? v : null;
		}

		/**
		 * All three mutators throw; the content is fixed at construction.
		 */
		@Override
		public Object put(String key, Object value) {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object remove(Object key) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void putAll(Map<? extends String, ? extends Object> m) {
			throw new UnsupportedOperationException();
		}

		/**
		 * Delegates to the entry set, which is an immutable Collections.singleton. So clear throws
		 * UnsupportedOperationException like the other mutators instead of emptying the map.
		 */
		@Override
		public void clear() {
			entrySet().clear();
		}

		@Override
		public Set<String> keySet() {
			if (keySet == null) {
				keySet = Collections.singleton(k);
			}
			return keySet;
		}

		@Override
		public Collection<Object> values() {
			if (values == null) {
				values = Collections.singleton(v);
			}
			return values;
		}

		/**
		 * The entry is a SimpleImmutableEntry, so setValue on it throws
		 * UnsupportedOperationException. The singleton set also rejects add and remove, keeping
		 * this view as fixed as the map.
		 */
		@Override
		public Set<Map.Entry<String, Object>> entrySet() {
			if (entrySet == null) {
				entrySet = Collections.singleton(new AbstractMap.SimpleImmutableEntry<String, Object>(k, v));
			}
			return entrySet;
		}
	}

}
