/*
 * Static converters turn a loosely typed value, such as form text or a number, into a requested
 * type. Every typed getter except getString, getSplits and getZonedDateTime goes through convert,
 * which tries three cases in a fixed order. Each overload with a default wraps the plain getter in
 * orElse. Each primitive "Value" form passes 0 or false as that default and unboxes it, so it
 * never returns null. A parser's exception is not caught, so text that is present but malformed
 * throws instead of falling back to a default.
 */
package kr.sw.web.utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.Function;
import java.util.regex.Pattern;

/* DataMap 의 값 변환 : 기본 DataType 은 그대로, 다른 기본 DataType 은 변환, 그 밖의 값은 trim 한 문자열로 parse (빈 문자열은 null) */
public final class DataUtil {

	private DataUtil() {
	}

	/**
	 * Only null is replaced. A value that fails to parse throws before this is reached, so
	 * getInt("abc", 1) throws rather than returning 1.
	 */
	private static <T> T orElse(T value, T defaultValue) {
		return value == null ? defaultValue : value;
	}

	/**
	 * Null, "" and whitespace-only text all become null, so "   " counts as missing. Any other
	 * object goes through toString before trimming.
	 */
	private static String text(Object value) {
		String text = value == null ? null : value.toString().trim();
		return text == null || text.isEmpty() ? null : text;
	}

	/**
	 * The order matters. A value that is already the target type is returned unchanged. A value of
	 * the source type is converted next, so getInt(3.7) truncates to 3 instead of parsing "3.7",
	 * which would throw. Only then is the value parsed as trimmed text, and blank text gives null.
	 */
	private static <S, T> T convert(Object value, Class<T> type, Class<S> source, Function<S, T> conversion, Function<String, T> parser) {
		if (type.isInstance(value)) {
			return type.cast(value);
		}
		if (source.isInstance(value)) {
			return conversion.apply(source.cast(value));
		}
		String text = text(value);
		return text == null ? null : parser.apply(text);
	}

	/**
	 * The source is the target type itself, so only the exact-type and text cases can apply.
	 */
	private static <T> T parse(Object value, Class<T> type, Function<String, T> parser) {
		return convert(value, type, type, Function.identity(), parser);
	}

	/**
	 * The number goes through its decimal text, not doubleValue, so the double 0.1 becomes exactly
	 * 0.1 instead of its long binary expansion.
	 */
	private static BigDecimal decimal(Number number) {
		return new BigDecimal(number.toString());
	}

	public static String[] getSplits(Object value) {
		return getSplits(value, ",");
	}

	/**
	 * A String[] is returned as the same array, without trimming. Each collection element goes
	 * through String.valueOf. Text is split with the delimiter quoted, so "|" matches a literal
	 * bar, and each piece is trimmed: "java, maven ,web" gives java, maven, web. String.split
	 * drops trailing empty pieces but keeps inner ones, so "a,,b" has an empty middle element.
	 */
	public static String[] getSplits(Object value, String delimiter) {
		if (value instanceof String[] splits) {
			return splits;
		}
		if (value instanceof Collection<?> items) {
			return items.stream().map(String::valueOf).toArray(String[]::new);
		}
		String text = text(value);
		return text == null ? null : Arrays.stream(text.split(Pattern.quote(delimiter))).map(String::trim).toArray(String[]::new);
	}

	/**
	 * Unlike the other getters, nothing is trimmed or blank-checked. " x " comes back as is, and
	 * "" is not replaced by a default.
	 */
	public static String getString(Object value) {
		return value == null ? null : value.toString();
	}

	public static String getString(Object value, String defaultValue) {
		return orElse(getString(value), defaultValue);
	}

	public static Boolean getBoolean(Object value) {
		// Any number whose double value is nonzero is true, so 2 is true and 0.0 is false. Text
		// goes through Boolean.valueOf, which is true only for "true" in any case. "yes" therefore
		// gives false rather than throwing.
		return convert(value, Boolean.class, Number.class, number -> number.doubleValue() != 0, Boolean::valueOf);
	}

	public static Boolean getBoolean(Object value, Boolean defaultValue) {
		return orElse(getBoolean(value), defaultValue);
	}

	public static boolean getBooleanValue(Object value) {
		return getBooleanValue(value, false);
	}

	public static boolean getBooleanValue(Object value, boolean defaultValue) {
		return getBoolean(value, defaultValue);
	}

	public static Byte getByte(Object value) {
		// Number::byteValue narrows by wrapping, so 300 becomes 44 (300 - 256). The text "300"
		// instead throws NumberFormatException from Byte.valueOf.
		return convert(value, Byte.class, Number.class, Number::byteValue, Byte::valueOf);
	}

	public static Byte getByte(Object value, Byte defaultValue) {
		return orElse(getByte(value), defaultValue);
	}

	public static byte getByteValue(Object value) {
		return getByteValue(value, (byte) 0);
	}

	public static byte getByteValue(Object value, byte defaultValue) {
		return getByte(value, defaultValue);
	}

	public static Short getShort(Object value) {
		return convert(value, Short.class, Number.class, Number::shortValue, Short::valueOf);
	}

	public static Short getShort(Object value, Short defaultValue) {
		return orElse(getShort(value), defaultValue);
	}

	public static short getShortValue(Object value) {
		return getShortValue(value, (short) 0);
	}

	public static short getShortValue(Object value, short defaultValue) {
		return getShort(value, defaultValue);
	}

	public static Integer getInt(Object value) {
		// Number::intValue truncates, so 3.7 gives 3. The text "3.7" throws, because
		// Integer.valueOf accepts only whole-number text.
		return convert(value, Integer.class, Number.class, Number::intValue, Integer::valueOf);
	}

	public static Integer getInt(Object value, Integer defaultValue) {
		return orElse(getInt(value), defaultValue);
	}

	public static int getIntValue(Object value) {
		return getIntValue(value, 0);
	}

	public static int getIntValue(Object value, int defaultValue) {
		return getInt(value, defaultValue);
	}

	public static Long getLong(Object value) {
		return convert(value, Long.class, Number.class, Number::longValue, Long::valueOf);
	}

	public static Long getLong(Object value, Long defaultValue) {
		return orElse(getLong(value), defaultValue);
	}

	public static long getLongValue(Object value) {
		return getLongValue(value, 0L);
	}

	public static long getLongValue(Object value, long defaultValue) {
		return getLong(value, defaultValue);
	}

	public static BigInteger getBigInteger(Object value) {
		// Numbers pass through decimal and toBigInteger, which drops the fraction, so 10.9 gives
		// 10. Text must be a whole number for BigInteger's constructor.
		return convert(value, BigInteger.class, Number.class, number -> decimal(number).toBigInteger(), BigInteger::new);
	}

	public static BigInteger getBigInteger(Object value, BigInteger defaultValue) {
		return orElse(getBigInteger(value), defaultValue);
	}

	public static Float getFloat(Object value) {
		return convert(value, Float.class, Number.class, Number::floatValue, Float::valueOf);
	}

	public static Float getFloat(Object value, Float defaultValue) {
		return orElse(getFloat(value), defaultValue);
	}

	public static float getFloatValue(Object value) {
		return getFloatValue(value, 0f);
	}

	public static float getFloatValue(Object value, float defaultValue) {
		return getFloat(value, defaultValue);
	}

	public static Double getDouble(Object value) {
		return convert(value, Double.class, Number.class, Number::doubleValue, Double::valueOf);
	}

	public static Double getDouble(Object value, Double defaultValue) {
		return orElse(getDouble(value), defaultValue);
	}

	public static double getDoubleValue(Object value) {
		return getDoubleValue(value, 0d);
	}

	public static double getDoubleValue(Object value, double defaultValue) {
		return getDouble(value, defaultValue);
	}

	public static BigDecimal getBigDecimal(Object value) {
		// Text keeps its scale, so "9.90" gives scale 2. BigDecimal.equals compares scale too, so
		// the result is not equal to 9.9.
		return convert(value, BigDecimal.class, Number.class, DataUtil::decimal, BigDecimal::new);
	}

	public static BigDecimal getBigDecimal(Object value, BigDecimal defaultValue) {
		return orElse(getBigDecimal(value), defaultValue);
	}

	public static <T extends Enum<T>> T getEnum(Object value, Class<T> enumType) {
		// After trimming, the text must match a constant name exactly, including case. "friday"
		// and "funday" both throw IllegalArgumentException.
		return parse(value, enumType, text -> Enum.valueOf(enumType, text));
	}

	public static <T extends Enum<T>> T getEnum(Object value, Class<T> enumType, T defaultValue) {
		return orElse(getEnum(value, enumType), defaultValue);
	}

	public static ZonedDateTime getZonedDateTime(Object value) {
		// The cast picks this overload. A bare null would be ambiguous against the
		// ZonedDateTime-default overload.
		return getZonedDateTime(value, (ZoneId) null);
	}

	/**
	 * A ZonedDateTime keeps its own zone unless zoneId is given, in which case it moves to the
	 * same instant there. Local values are placed in zone, which falls back to the system default.
	 * Text parses as ISO date-time, so it needs a time part, and it becomes a ZonedDateTime if it
	 * carries an offset or zone, otherwise a LocalDateTime. The recursion then applies these same
	 * rules. For example, "2026-12-11T01:00Z" with Asia/Seoul gives 10:00 in Seoul.
	 */
	public static ZonedDateTime getZonedDateTime(Object value, ZoneId zoneId) {
		ZoneId zone = orElse(zoneId, ZoneId.systemDefault());
		if (value instanceof ZonedDateTime zoned) {
			return zoneId == null ? zoned : zoned.withZoneSameInstant(zoneId);
		}
		if (value instanceof LocalDateTime dateTime) {
			return dateTime.atZone(zone);
		}
		if (value instanceof LocalDate date) {
			return date.atStartOfDay(zone);
		}
		String text = text(value);
		return text == null ? null : getZonedDateTime(DateTimeFormatter.ISO_DATE_TIME.parseBest(text, ZonedDateTime::from, LocalDateTime::from), zoneId);
	}

	/**
	 * There is no zone argument, so local values and zone-less text use the system default zone.
	 */
	public static ZonedDateTime getZonedDateTime(Object value, ZonedDateTime defaultValue) {
		return orElse(getZonedDateTime(value), defaultValue);
	}

	public static ZonedDateTime getZonedDateTime(Object value, ZoneId zoneId, ZonedDateTime defaultValue) {
		return orElse(getZonedDateTime(value, zoneId), defaultValue);
	}

	public static LocalDate getLocalDate(Object value) {
		// Only a LocalDateTime is converted, by dropping its time. Text must be ISO "yyyy-MM-dd".
		return convert(value, LocalDate.class, LocalDateTime.class, LocalDateTime::toLocalDate, LocalDate::parse);
	}

	public static LocalDate getLocalDate(Object value, LocalDate defaultValue) {
		return orElse(getLocalDate(value), defaultValue);
	}

	public static LocalDateTime getLocalDateTime(Object value) {
		// There is no conversion from other types: a LocalDate value goes through its text, which
		// has no time part.
		return parse(value, LocalDateTime.class, LocalDateTime::parse);
	}

	public static LocalDateTime getLocalDateTime(Object value, LocalDateTime defaultValue) {
		return orElse(getLocalDateTime(value), defaultValue);
	}

	public static LocalTime getLocalTime(Object value) {
		// A LocalDateTime keeps only its time. Text may omit seconds, as "10:15" does.
		return convert(value, LocalTime.class, LocalDateTime.class, LocalDateTime::toLocalTime, LocalTime::parse);
	}

	public static LocalTime getLocalTime(Object value, LocalTime defaultValue) {
		return orElse(getLocalTime(value), defaultValue);
	}

	public static Duration getDuration(Object value) {
		// Text must be ISO-8601 duration form, such as "PT1H" for one hour.
		return parse(value, Duration.class, Duration::parse);
	}

	public static Duration getDuration(Object value, Duration defaultValue) {
		return orElse(getDuration(value), defaultValue);
	}
}
