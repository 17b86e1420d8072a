package net.mivorio.dev440028.app445947;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates are stored as "yyyy-MM-dd HH:mm:ss" in UTC, which sorts as text.
 */

public final class DateHelper {
	private static final String STORED = "yyyy-MM-dd HH:mm:ss";

	// RFC 822 (day name dropped first) and RFC 3339 (fraction of seconds dropped first)
	private static final String[] FEED_FORMATS = {
		"d MMM yyyy HH:mm:ss Z",
		"d MMM yyyy HH:mm Z",
		"yyyy-MM-dd'T'HH:mm:ssZ",
		"yyyy-MM-dd'T'HH:mmZ"
	};

	/**
	 * A new formatter on each call, because SimpleDateFormat is not thread-safe. UTC keeps stored
	 * strings comparable as text.
	 */
	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f;
	}

	public static String now() {
		return format(STORED).format(new Date());
	}

	public static Date parse(String date) {
		try {
			// Returns null when the text does not match the stored format.
			return format(STORED).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formatDate(String date) {
		// Example: "2024-06-07T08:00:00.250Z" loses ".250", then Z becomes +0000, and it is stored
		// as "2024-06-07 08:00:00".
		String s = date.trim().replaceFirst("^[A-Za-z]+,\\s*", "").replaceFirst("(T\\d\\d:\\d\\d:\\d\\d)\\.\\d+", "$1");
		// zone written as +hhmm, which Z reads on every Android (XXX needs API 24)
		s = s.replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
		for (String pattern : FEED_FORMATS) {
			try {
				return format(STORED).format(format(pattern).parse(s));
			} catch (ParseException e) {
			}
		}
		// Returns an empty string, not null, when no feed format matches.
		return "";
	}
}
