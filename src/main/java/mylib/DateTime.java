package mylib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A point in time held on a Calendar. add() returns a new instance, so a stored deadline never
 * moves; format() gives text that parse() reads back.
 */
public final class DateTime implements Comparable<DateTime> {
	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSS Z";

	private final Calendar calendar;

	private DateTime(Calendar calendar) {
		this.calendar = calendar;
	}

	public static DateTime now() {
		return new DateTime(Calendar.getInstance());
	}

	/**
	 * @param field a Calendar field, e.g. 13 (Calendar.SECOND)
	 */
	public DateTime add(int field, int amount) {
		Calendar c = (Calendar) calendar.clone();
		c.add(field, amount);
		return new DateTime(c);
	}

	/**
	 * Returns null for null or text that format() did not write.
	 */
	public static DateTime parse(String text) {
		DateTime result = null;
		if (text != null) {
			try {
				Calendar c = Calendar.getInstance();
				c.setTime(new SimpleDateFormat(PATTERN, Locale.US).parse(text));
				result = new DateTime(c);
			} catch (ParseException e) {
				result = null;
			}
		}
		return result;
	}

	public String format() {
		return new SimpleDateFormat(PATTERN, Locale.US).format(calendar.getTime());
	}

	public long getTimeInMillis() {
		return calendar.getTimeInMillis();
	}

	public Calendar toCalendar() {
		return (Calendar) calendar.clone();
	}

	@Override
	public int compareTo(DateTime other) {
		return calendar.compareTo(other.calendar);
	}
}
