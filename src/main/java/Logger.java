/*
 * Prints log lines to standard output, prefixed with a zero-padded time of day, the level and the
 * source.
 */
import java.util.Calendar;

public final class Logger {

	private Calendar calendar;
	private int level = 0;
	private boolean useConsole = false;
	private boolean useTimestamp = false;

	// The given level is ignored; the logger keeps level 0.
	public Logger(int initialLevel) {
	}

	/**
	 * Messages above the level field are dropped; levels 1 to 3 print the same format, and any
	 * other level prints nothing.
	 */
	public final void log(int msgLevel, String source, String text) {
		if (msgLevel > this.level){
			return;
		}
		switch (msgLevel) {
		case 1:
			System.out.println("(" + timestamp() + " Lvl=1 " + source + ") "
					+ text);
			return;
		case 2:
			System.out.println("(" + timestamp() + " Lvl=2 " + source + ") "
					+ text);
			return;
		case 3:
			System.out.println("(" + timestamp() + " Lvl=3 " + source + ") "
					+ text);
			break;
		default:
			break;
		}
	}

	/**
	 * Pads hours, minutes and seconds to two digits and milliseconds to three; for example, 7 ms
	 * gives "007" and 45 ms gives "045".
	 */
	private String timestamp() {
		this.calendar = Calendar.getInstance();
		String hourString=Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
		String minuteString=Integer.toString(calendar.get(Calendar.MINUTE));
		String secondString=Integer.toString(calendar.get(Calendar.SECOND));
		String millisString=Integer.toString(calendar.get(Calendar.MILLISECOND));
		if (hourString.length() < 2) { hourString = "0" + hourString; }
		if (minuteString.length() < 2) { minuteString = "0" + minuteString; }
		if (secondString.length() < 2) { secondString = "0" + secondString; }
		if (millisString.length() < 2) { millisString = "00" + millisString; } else 
		if (millisString.length() < 3) { millisString = "0" + millisString; }
		return hourString+":"+minuteString+":"+secondString+"."+millisString;
	}
}
