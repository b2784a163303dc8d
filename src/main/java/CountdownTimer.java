/**
 * Counts down in one-second sleeps on its own thread until the timeout elapses or stop is called,
 * and reports the whole minutes left. stop waits in 500 ms steps until run has exited, then clears
 * expired and stopRequested so that run can start a fresh countdown.
 */
public final class CountdownTimer implements Runnable {
	private int timeoutMillis = 60000;
	private int elapsedMillis = 0;
	private volatile boolean stopRequested = false;
	private volatile boolean running = false;
	private volatile boolean expired = false;

	public CountdownTimer(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
	}

	public final void stop() {
		stopRequested = true;
		while (running) {
			try {
				Thread.sleep(500L);
			} catch (Exception exception) {
				break;
			}
		}
		expired = false;
		stopRequested = false;
	}

	public final boolean isExpired() {
		return expired;
	}

	public final int minutesLeft() {
		if (expired) {
			return 0;
		}
		// Rounds up to whole minutes and caps the result at the total. For 900000 ms, 61000
		// elapsed gives 14, 60000 elapsed gives 14 and nothing elapsed gives 15.
		int j = (timeoutMillis - elapsedMillis + 59999) / 60000;
		if (j * 60000 > timeoutMillis) {
			return timeoutMillis / 60000;
		}
		return j;
	}

	public final void run() {
		elapsedMillis = 0;
		running = true;
		while ((!stopRequested) && (!expired)) {
			try {
				Thread.sleep(1000L);
			} catch (Exception exception) {
				break;
			}
			elapsedMillis += 1000;
			if (elapsedMillis >= timeoutMillis) {
				expired = true;
			}
		}
		running = false;
	}
}
