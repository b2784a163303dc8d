import java.util.concurrent.Callable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/** Drives this JVM's phone: the MIDlet in MicroEmulator's Headless, keys sent through its display. */
final class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, A = '1', B = '3';

	static void start() {
		Headless.main(new String[] { "--appclassloader", "system", "BluePoker" });
		settle();
	}

	/** Starts the MIDlet again in the same emulator, which keeps its record store. */
	static void restart() {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		settle();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void keys(int... codes) {
		for (int i = 0; i < codes.length; i++) {
			display().keyPressed(codes[i]);
			display().keyReleased(codes[i]);
			settle();
		}
	}

	/** Steps the action row right until it shows the action, then acts with FIRE. */
	static void act(String action) {
		for (int i = 0; i < 6 && !text().contains("\n" + action + "\n\u20ac "); i++) {
			keys(RIGHT);
		}
		keys(FIRE);
	}

	/** Waits until the display's event queue has handled everything sent before. */
	static void settle() {
		final boolean[] done = { false };
		DisplayAccess display = display();
		if (display == null || !running()) {
			return;
		}
		display.getDisplay().callSerially(new Runnable() {
			public void run() {
				synchronized (done) {
					done[0] = true;
					done.notifyAll();
				}
			}
		});
		synchronized (done) {
			long end = System.currentTimeMillis() + 30000;
			while (!done[0] && running() && System.currentTimeMillis() < end) {
				try {
					done.wait(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	static boolean running() {
		return MIDletBridge.getCurrentMIDlet() instanceof BluePoker;
	}

	/** The text the phone shows now, a line per drawn string. */
	static String text() {
		Object current = display() == null ? null : display().getCurrent();
		return current instanceof ActionCanvas ? Screen.of((ActionCanvas) current) : "";
	}

	static ActionCanvas canvas() {
		return (ActionCanvas) display().getCurrent();
	}

	/** A field the game keeps to itself, read as the screen would show it. */
	static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static void waitFor(String what, long millis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.call().booleanValue()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + (running() ? ", the screen shows:" + text() : ""));
			}
			Thread.sleep(50);
		}
	}
}
