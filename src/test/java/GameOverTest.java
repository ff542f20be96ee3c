/*
 * Plays one game to a win and follows it through the splash, the high-score form and the web
 * screen back to the menu, then checks a fresh game, a loss by energy, a loss by time and the
 * order of the top five. Method names fix the run order, and each test starts from the static game
 * state the one before left, so reordering or dropping a test breaks the later ones.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** A won game through the high-score form to a fresh game, then the other ways a game ends and the top five: one after the other. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameOverTest {

	@BeforeClass
	public static void startPhone() throws Exception {
		Phone.start();
	}

	@Test
	public void test1_theFinalEnemyComesAtTick2000AndDestroyingItWins() throws Exception {
		Phone.play();
		FinalEnemy finalEnemy = BomberLayerManager.theFinalEnemy;
		assertFalse(finalEnemy.isVisible() || finalEnemy.isFinalStarted());
		// The tick counter counts down, so waiting intGameTicks - 1999 ticks stops once it reaches
		// 1999, just after the final enemy appears at 2000.
		Phone.waitTicks(BomberGameCanvas.intGameTicks - 1999);
		assertTrue(finalEnemy.isVisible() && finalEnemy.isFinalStarted());
		Enemy asEnemy = finalEnemy; // Enemy's decreaseEnergy takes from the same 200 health
		// Taking 11 of its 200 health leaves 189, too little damage to make it explode.
		asEnemy.decreaseEnergy(11);
		assertFalse(finalEnemy.explotingNow);
		assertEquals(189, finalEnemy.health);

		// down to its height, then big bullets until it blows up
		Bomber bomber = Phone.world().theBomber;
		while (bomber.getY() < finalEnemy.getY() && !BomberGameCanvas.bolGameOver)
			Phone.hold(Canvas.DOWN, 1);
		while (!finalEnemy.explotingNow && !BomberGameCanvas.bolGameOver)
			Phone.hold(Canvas.GAME_B, 5);
		assertTrue(finalEnemy.health <= 0 && !asEnemy.crashable);
		// Destroying the final enemy scores 50 times the speed; at the default speed 3 that is the
		// 150 saved in test3.
		assertEquals(50 * BomberGame.config_GameSpeed, BomberGameCanvas.intScore);
	}

	@Test
	public void test2_theGameOverSplashTellsTheWinThenTheHighScoreForm() throws Exception {
		SplashScreen splash = Phone.waitFor(SplashScreen.class);
		assertTrue(BomberGameCanvas.bolGameOver && BomberGameCanvas.PlayerWins);
		// The same splash painted with the win flag on and then off must give different pixels,
		// which proves the win line; the flag is restored so the flow that follows still sees a
		// win.
		int[] won = pixels(splash);
		BomberGameCanvas.PlayerWins = false;
		int[] lost = pixels(splash);
		BomberGameCanvas.PlayerWins = true;
		assertFalse(Arrays.equals(won, lost));
		Phone.waitFor(HighScoresForm.class);
	}

	@Test
	public void test3_saveKeepsTheScoreInItsPlaceThenShowsTheWebScreen() throws Exception {
		HighScoresForm form = Phone.waitFor(HighScoresForm.class);
		((TextField) form.get(1)).setString("ACE");
		Phone.press("Save");
		Phone.waitFor(WebScreen.class);
		// 150 beats the first ___000 entry, so it takes place 1 and the old first entry moves down
		// to place 2.
		assertEquals("ACE150", DataManager.getRecord("HIS_1"));
		assertEquals("___000", DataManager.getRecord("HIS_2"));
	}

	@Test
	public void test4_theWebScreenGoesBackToTheMenuAndTheNewTopFive() throws Exception {
		Phone.waitFor(WebScreen.class);
		Phone.press("Menu");
		Phone.waitFor(MenuList.class);
		assertEquals("ACE150", BomberGame.highScoresList.getString(0));
	}

	@Test
	public void test5_newGameAfterGameOverIsAFreshGame() throws Exception {
		Phone.toMenu();
		Phone.choose(0);
		BomberGameCanvas canvas = Phone.waitFor(BomberGameCanvas.class);
		assertEquals(0, BomberGameCanvas.intScore);
		// A fresh game starts with its full time, energy and weapons, and nothing kept from the
		// won game.
		assertEquals("3:08", canvas.formatTime());
		assertEquals(35, Bomber.energyLoad);
		assertEquals(100, Bomber.specialWeaponsLoad);
		assertFalse(BomberGameCanvas.PlayerWins);
		assertTrue(Phone.world().theBomber.isVisible());
		Enemy enemy = Phone.world().theRightEnemies[0];
		assertTrue(enemy.isVisible() && !enemy.explotingNow && enemy.health == 10);

		// the final enemy waits for tick 2000 again
		FinalEnemy finalEnemy = BomberLayerManager.theFinalEnemy;
		assertFalse(finalEnemy.isVisible() || finalEnemy.isFinalStarted());
		assertEquals(200, finalEnemy.health);
		Phone.press("Go");
		// After 100 ticks of a fresh game the counter is still above 2000, so the final enemy has
		// not started and no enemy bullet flies.
		Phone.waitTicks(100);
		assertFalse(finalEnemy.isFinalStarted());
		for (int i = 0; i < BomberLayerManager.theEnemyBullets.length; i++)
			assertFalse(BomberLayerManager.theEnemyBullets[i].isBeingShooted());
	}

	@Test
	public void test6_theBomberExplodesWhenItsEnergyIsGoneAndTheGameEnds() throws Exception {
		Phone.play();
		Bomber bomber = Phone.world().theBomber;
		Bomber.energyLoad = 0;
		Phone.crashIntoEnemy();
		assertTrue(bomber.explotingNow);
		Phone.waitFor(SplashScreen.class);
		assertFalse(bomber.isVisible());
		// Ticks remain, so the game ended by energy, not by time.
		assertTrue(BomberGameCanvas.intGameTicks > 0);
		assertFalse(BomberGameCanvas.PlayerWins);
		Phone.waitFor(MenuList.class); // no score, no high score
	}

	@Test
	public void test7_theGameEndsWhenTheTimeRunsOut() throws Exception {
		Phone.play();
		Phone.waitFor(SplashScreen.class);
		// With no input until the splash, the counter has run all the way down to 0.
		assertEquals(0, BomberGameCanvas.intGameTicks);
		Phone.waitFor(MenuList.class);

		// a phone pause on the menu leaves no game to go back to: New Game starts a fresh one
		MIDletBridge.getMIDletAccess(Phone.game).pauseApp();
		MIDletBridge.getMIDletAccess(Phone.game).startApp();
		Phone.play();
		Phone.pause();
		assertTrue(BomberGameCanvas.intGameTicks < 3000 && BomberGameCanvas.intGameTicks > 2900);
	}

	@Test
	public void test8_aScoreTakesThePlaceOfTheFirstItBeatsAndPushesTheRestDown() {
		HighScoresList list = BomberGame.highScoresList;
		// The list now holds ACE150 then four ___000: 151 beats 150 and takes place 1, 150 only
		// ties it and takes place 2, and 0 beats nothing.
		assertEquals(1, list.getScorePosition(151));
		assertEquals(2, list.getScorePosition(150));
		assertEquals(0, list.getScorePosition(0));
		BomberGameCanvas.intScore = 160;
		// 160 takes place 1 and pushes ACE150 down; the name B pads to B__, an empty name below
		// becomes ___ with 20 in place 3, and 0 takes no place, so NO is never written.
		list.updateHighScore("B");
		BomberGameCanvas.intScore = 20;
		list.updateHighScore("");
		BomberGameCanvas.intScore = 0;
		list.updateHighScore("NO");
		String[] expected = { "B__160", "ACE150", "___020", "___000", "___000" };
		String[] shown = new String[5];
		for (int i = 0; i < 5; i++) {
			assertEquals(expected[i], DataManager.getRecord("HIS_" + (i + 1)));
			shown[i] = list.getString(i);
		}
		// The list reloads after each update, so its rows match the records.
		assertArrayEquals(expected, shown);
	}

	private static int[] pixels(SplashScreen splash) {
		int width = splash.getWidth(), height = splash.getHeight();
		Image image = Image.createImage(width, height);
		// Paints straight into an off-screen image of the splash's size; the splash has painted
		// before, so no second timer thread starts.
		splash.paint(image.getGraphics());
		int[] rgb = new int[width * height];
		image.getRGB(rgb, 0, width, 0, 0, width, height);
		return rgb;
	}
}
