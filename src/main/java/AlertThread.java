/**
 * Counts a delay down in 250 ms steps and advances the canvas gauge at each step. It fires status
 * 2 to the listener unless stopped first.
 */
public final class AlertThread implements Runnable {

	private Logger log = new Logger(3);

	private ActionCanvas canvas;
	private StatusNotifier notifier;
	private int remainingMillis = 0;
	private volatile boolean stopRequested = false;
	private volatile boolean running = false;

	public AlertThread(ActionCanvas canvas) {
		super();
		log.log(3, "AlertThread", "constructor(ActionCanvas).");
		this.canvas = canvas;
		log.log(3, "AlertThread", "end of constructor(...).");
	}

	/** Starts this thread.
	 *  @param time the amount of time to wait before the alert occurs
	 *  @param bp the BluePoker object that will be notified <em>if</em> the
	 *            alert occurs
	 */
	public final void start(int time, BluePoker bp)
	{

		log.log(3, "AlertThread", "start().");

		running = true;
		notifier = new StatusNotifier("AlertThread");
		notifier.addListener(bp);
		remainingMillis = time;
		// The gauge is shown only for delays over 5000 ms.
		if (remainingMillis > 5000)
			canvas.enableGauge(true);
		else
			canvas.enableGauge(false);
		new Thread(this).start();
		log.log(3, "AlertThread", "end of start().");
	}

	/** Stops this thread.
	 */
	public final void stop()
	{

		log.log(3, "AlertThread", "stop().");

		// Blocks until run() clears running, or until another stop has seen it cleared and reset
		// the flag (a new countdown may have started since). If the thread was never started, it
		// returns at once; an interrupt ends the wait early.
		stopRequested = true;

		// Wait until the thread has stopped
		while (running && stopRequested) {
			try {Thread.sleep(100);} catch (Exception e) {break;}
		}
		stopRequested = false;
		log.log(3, "AlertThread", "end of stop().");
	}

	/** Runs this thread.
	 */
	public final void run()
	{
		while ((remainingMillis > 0) && !stopRequested) {
			try {Thread.sleep(250);} catch (Exception e) {break;}
			// A delay that is not a multiple of 250 is rounded up: 600 ms takes three steps, 750
			// ms.
			remainingMillis -= 250;
			if (canvas.isGaugeEnabled() && !stopRequested) {
				canvas.incGaugeLevel();
				canvas.repaint();
			}
		}

		// Read before running is cleared, since stop then resets the flag.
		boolean stopped = stopRequested;
		running = false;

		// A stopped countdown notifies nobody.
		if (!stopped) {
			notifier.fireStatusChanged(2);
		}

	}

}
