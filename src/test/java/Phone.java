import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The real BomberGame in MicroEmulator's headless host, started once a JVM (the game keeps
 * its state in statics; the build gives each test class a JVM of its own), and played as a
 * player plays it: through the screens' commands, the list entries and the keys.
 */
class Phone {

	static BomberGame game;
	static Displayable firstScreen;
	static long millisToMenu;

	/**
	 * Starts only once per JVM; later calls return at once.
	 */
	static synchronized void start() throws Exception {
		if (game != null)
			return;
		long started = System.currentTimeMillis();
		// RecordingDevice is named here so vibrations are counted.
		Headless.main(new String[] { "--usesystemclassloader", "--device", "RecordingDevice", "BomberGame" });
		game = (BomberGame) MIDletBridge.getCurrentMIDlet();
		firstScreen = waitFor(Displayable.class);
		waitFor(MenuList.class);
		millisToMenu = System.currentTimeMillis() - started;
		// Set only after the splash, so the measured time to the menu is the game's own.
		BomberGame.SLOWDOWN = 1; // the tests play at the emulator's full speed
	}

	static Displayable current() {
		return Display.getDisplay(game).getCurrent();
	}

	static DisplayAccess host() {
		return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
	}

	static <T> T waitFor(Class<T> screen) throws InterruptedException {
		// Polls every 50 ms for at most 10 s, then fails, naming the screen that shows.
		for (int i = 0; i < 200 && !screen.isInstance(current()); i++)
			Thread.sleep(50);
		assertTrue(screen.getName() + " expected, showing " + current(), screen.isInstance(current()));
		return screen.cast(current());
	}

	/** presses the soft key with this label on the screen that shows */
	static void press(String label) throws Exception {
		Displayable screen = current();
		// The screen's commands are read by reflection.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object command : (Vector<?>) commands.invoke(screen)) {
			if (((Command) command).getLabel().equals(label)) {
				// Going through the host delivers the command as a soft-key press would.
				host().commandAction((Command) command, screen);
				return;
			}
		}
		fail("no " + label + " on " + screen);
	}

	/** presses Pause and lets the tick under way end */
	static void pause() throws Exception {
		press("Pause");
		Thread.sleep(100);
	}

	/** selects an entry of the list that shows */
	static void choose(int index) {
		List list = (List) current();
		// An IMPLICIT list reports a selection through SELECT_COMMAND.
		list.setSelectedIndex(index, true);
		host().commandAction(List.SELECT_COMMAND, list);
	}

	static MenuList toMenu() throws Exception {
		while (current() instanceof SplashScreen)
			Thread.sleep(50);
		// Every other menu screen has a Menu command.
		if (!(current() instanceof MenuList))
			press("Menu");
		return waitFor(MenuList.class);
	}

	/** New Game from the menu, then Go: the game runs */
	static BomberGameCanvas play() throws Exception {
		toMenu();
		choose(0);
		BomberGameCanvas canvas = waitFor(BomberGameCanvas.class);
		press("Go");
		// Two ticks make sure the game is running before the call returns.
		waitTicks(2);
		return canvas;
	}

	static BomberLayerManager world() {
		return game.theBomberGameCanvas.theBomberLayerManager;
	}

	static void waitTicks(int ticks) throws InterruptedException {
		// Ticks count down, so the target is below the current count. At most 4000 × 5 ms = 20 s,
		// and game over ends the wait early.
		int until = BomberGameCanvas.intGameTicks - ticks;
		for (int i = 0; i < 4000 && BomberGameCanvas.intGameTicks > until && !BomberGameCanvas.bolGameOver; i++)
			Thread.sleep(5);
	}

	/** holds the key of a game action down for some ticks */
	static void hold(int gameAction, int ticks) throws InterruptedException {
		int key = game.theBomberGameCanvas.getKeyCode(gameAction);
		host().keyPressed(key);
		waitTicks(ticks);
		host().keyReleased(key);
		// One more tick lets the release take effect before the next key.
		waitTicks(1);
	}

	/** steers the bomber to the height of the first enemy and waits until they crash */
	static void crashIntoEnemy() throws InterruptedException {
		Enemy enemy = world().theRightEnemies[0];
		Bomber bomber = world().theBomber;
		int energy = Bomber.energyLoad;
		// Up to 500 steps. The bomber moves only when more than 2 pixels off the enemy's height,
		// and the loop stops at the first energy loss or at game over.
		for (int i = 0; i < 500 && Bomber.energyLoad == energy && !BomberGameCanvas.bolGameOver; i++) {
			int below = enemy.getY() - bomber.getY();
			if (below > 2)
				hold(Canvas.DOWN, 1);
			else if (below < -2)
				hold(Canvas.UP, 1);
			else
				waitTicks(1);
		}
		assertTrue("no crash", Bomber.energyLoad < energy);
	}
}
