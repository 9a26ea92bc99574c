/*
 * The tests exercise the map types (hash, insertion-ordered, single-entry and built) through their
 * typed getters, then the DataUtil converters directly. The direct tests cover exact types,
 * cross-type conversion, trimmed text, blank input and parse failures. They also pin down split
 * delimiters and how zoned times gain or keep a zone.
 */
package kr.sw.web.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DataMapTest {
	/**
	 * A fixed zone keeps the zoned assertions independent of the machine's default zone. Only
	 * zonedDateTimeKeepsOrPlacesTheZone's system-default check depends on the machine.
	 */
	private static final ZoneId SEOUL = ZoneId.of("Asia/Seoul");

	@Test
	void hashDataMapReadsFormText() {
		HashDataMap map = new HashDataMap();
		map.put("count", "12");
		map.put("price", "9.90");
		map.put("on", "true");
		map.put("day", "FRIDAY");
		map.put("date", "2026-12-11");
		map.put("at", "2026-12-11T10:15:30");
		map.put("time", "10:15");
		map.put("wait", "PT1H");
		map.put("tags", "a, b");
		map.put("child", DataMap.singleDataMap("x", "1"));
		assertEquals(12, map.getIntValue("count"));
		assertEquals(12L, map.getLong("count"));
		assertEquals(new BigDecimal("9.90"), map.getBigDecimal("price"));
		assertTrue(map.getBooleanValue("on"));
		assertEquals(DayOfWeek.FRIDAY, map.getEnum("day", DayOfWeek.class));
		assertEquals(LocalDate.of(2026, 12, 11), map.getLocalDate("date"));
		assertEquals(LocalDateTime.of(2026, 12, 11, 10, 15, 30), map.getLocalDateTime("at"));
		assertEquals(LocalTime.of(10, 15), map.getLocalTime("time"));
		assertEquals(Duration.ofHours(1), map.getDuration("wait"));
		assertArrayEquals(new String[] {"a", "b"}, map.getSplits("tags"));
		assertEquals(1, map.getDataMap("child").getInt("x"));
		// getObject returns the stored value unconverted, so the text "12" comes back as a string.
		assertEquals("12", map.<String>getObject("count"));
		assertEquals(7, map.getIntValue("missing", 7));
	}

	@Test
	void staticGettersReadAPlainMap() {
		Map<String, String> source = Map.of("n", "5", "at", "2026-12-11T10:00");
		assertEquals((short) 5, DataMap.getShortValue(source, "n"));
		// The static form reads a plain Map by key. Text with no offset is placed at Seoul, so
		// 10:00 stays 10:00.
		assertEquals(ZonedDateTime.of(2026, 12, 11, 10, 0, 0, 0, SEOUL), DataMap.getZonedDateTime(source, "at", SEOUL));
		assertEquals(3, DataMap.getInt(source, "none", 3));
	}

	@Test
	void singleDataMapReadsItsOneEntry() {
		DataMap map = DataMap.singleDataMap("n", "3");
		assertEquals(3.0, map.getDoubleValue("n"));
		assertNull(map.getInt("other"));
		assertThrows(UnsupportedOperationException.class, () -> map.put("m", 1));
	}

	@Test
	void builderPutsEachForm() {
		// The builder accepts three forms: one key and value, a supplier of a map whose entries
		// are all added, and alternating keys and values. The result must equal a plain Map of the
		// same entries.
		HashDataMap map = HashDataMap.builder()
				.put("a", "1")
				.put(() -> HashDataMap.builder().put("b", 2).build())
				.put("c", 3, "d", "4")
				.build();
		assertEquals(Map.of("a", "1", "b", 2, "c", 3, "d", "4"), map);
		assertEquals(5, HashDataMap.builder(HashDataMap::new).put("e", "5").build().getIntValue("e"));
	}

	@Test
	void linkedHashDataMapKeepsPutOrder() {
		LinkedHashDataMap map = new LinkedHashDataMap();
		map.put("z", "1");
		map.put("a", "2");
		map.put("m", "3");
		// The key set is copied to a list so the comparison checks insertion order, not just
		// membership.
		assertEquals(List.of("z", "a", "m"), List.copyOf(map.keySet()));
		assertEquals(2, map.getIntValue("a"));
	}

	@Test
	void otherTypesAreConverted() {
		// Numbers are converted rather than parsed. 3.7 truncates to 3, 0.1 becomes exactly 0.1
		// through its decimal text, and 10.9 drops its fraction to 10.
		assertEquals(3, DataUtil.getInt(3.7));
		assertEquals((byte) 2, DataUtil.getByte(2L));
		assertEquals(new BigDecimal("0.1"), DataUtil.getBigDecimal(0.1));
		assertEquals(BigInteger.TEN, DataUtil.getBigInteger(10.9));
		assertEquals(2.5f, DataUtil.getFloat(new BigDecimal("2.5")));
		assertEquals(LocalDate.of(2026, 12, 11), DataUtil.getLocalDate(LocalDateTime.of(2026, 12, 11, 8, 0)));
		assertEquals(LocalTime.of(8, 0), DataUtil.getLocalTime(LocalDateTime.of(2026, 12, 11, 8, 0)));
		assertTrue(DataUtil.getBoolean(2));
		assertFalse(DataUtil.getBoolean(0.0));
		assertEquals("42", DataUtil.getString(42));
	}

	@Test
	void textIsTrimmedAndParsed() {
		assertEquals(-4L, DataUtil.getLongValue(" -4 "));
		assertTrue(DataUtil.getBoolean(" TRUE "));
		// Text other than "true" in any case is false, not an error.
		assertFalse(DataUtil.getBoolean("yes"));
		// getString does not trim.
		assertEquals(" x ", DataUtil.getString(" x "));
	}

	@Test
	void blankOrMissingGivesNullZeroOrDefault() {
		// null, empty text and whitespace-only text must all behave as missing.
		for (Object blank : new Object[] {null, "", "   "}) {
			assertNull(DataUtil.getInt(blank));
			assertNull(DataUtil.getSplits(blank));
			assertEquals(0, DataUtil.getIntValue(blank));
			assertFalse(DataUtil.getBooleanValue(blank));
			assertTrue(DataUtil.getBooleanValue(blank, true));
			// LocalDate.MIN serves as a default that can never come from parsing.
			assertEquals(LocalDate.MIN, DataUtil.getLocalDate(blank, LocalDate.MIN));
		}
		assertNull(DataUtil.getString(null));
		// An empty string is not null, so the default is not used.
		assertEquals("", DataUtil.getString("", "d"));
	}

	@Test
	void textThatDoesNotParseFails() {
		assertThrows(NumberFormatException.class, () -> DataUtil.getInt("3.7"));
		// The default covers only missing values. Malformed text still throws.
		assertThrows(NumberFormatException.class, () -> DataUtil.getInt("abc", 1));
		assertThrows(DateTimeParseException.class, () -> DataUtil.getLocalDate("11/12/2026"));
		assertThrows(IllegalArgumentException.class, () -> DataUtil.getEnum("funday", DayOfWeek.class));
	}

	@Test
	void splitsTakeTheDelimiterLiterally() {
		// The bar is matched literally, not as a regex alternation, and each piece is trimmed.
		assertArrayEquals(new String[] {"a", "b", "c"}, DataUtil.getSplits("a | b|c", "|"));
		assertArrayEquals(new String[] {"1", "2"}, DataUtil.getSplits(List.of(1, 2)));
		String[] array = {" x "};
		// An array is returned as the same instance, and its element " x " is not trimmed.
		assertSame(array, DataUtil.getSplits(array));
	}

	@Test
	void zonedDateTimeKeepsOrPlacesTheZone() {
		ZonedDateTime seoul = ZonedDateTime.of(2026, 12, 11, 10, 0, 0, 0, SEOUL);
		assertEquals(seoul, DataUtil.getZonedDateTime("2026-12-11T10:00+09:00[Asia/Seoul]"));
		// 01:00 at UTC is 10:00 at +09:00, so the instant moves to Seoul unchanged.
		assertEquals(seoul, DataUtil.getZonedDateTime("2026-12-11T01:00Z", SEOUL));
		// A bare date becomes midnight in the given zone.
		assertEquals(seoul.withHour(0), DataUtil.getZonedDateTime(LocalDate.of(2026, 12, 11), SEOUL));
		assertEquals(ZoneId.systemDefault(), DataUtil.getZonedDateTime(LocalDateTime.of(2026, 12, 11, 10, 0)).getZone());
		// Blank text parses to null, so the supplied default is returned.
		assertEquals(seoul, DataUtil.getZonedDateTime(" ", SEOUL, seoul));
	}
}
