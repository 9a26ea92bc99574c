/*
 * Builds a map of text values as a web form would send them, then prints each one read back as a
 * typed value: an int, a date with its weekday, a boolean and split tags. The last two reads have
 * no usable text.
 */
import kr.sw.web.utils.DataMap;
import kr.sw.web.utils.HashDataMap;

/* A web form's fields arrive as text: read them back as typed values. */
public class DataMapExample {
	public static void main(String[] args) {
		DataMap form = HashDataMap.builder()
				.put("age", " 42 ")
				.put("birthday", "1984-05-17")
				.put("subscribe", "TRUE")
				.put("tags", "java, maven ,web")
				.put("height", "")
				.build();

		int age = form.getIntValue("age");
		System.out.println("age + 1   = " + (age + 1));
		System.out.println("birthday  = " + form.getLocalDate("birthday") + " (" + form.getLocalDate("birthday").getDayOfWeek() + ")");
		System.out.println("subscribe = " + form.getBooleanValue("subscribe"));
		System.out.println("tags      = " + String.join("|", form.getSplits("tags")));
		// "page" was never put, so the printed value is expected to be the given 1.
		System.out.println("page      = " + form.getInt("page", 1) + " (missing, default)");
		System.out.println("height    = " + form.getDouble("height") + " (blank field)");
	}
}
