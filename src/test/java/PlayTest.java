/*
 * Checks the running game: keys moving the bomber and firing, Pause, Go and the Menu round trip,
 * the vibrator on a crash, a phone pause, and hit checks on bullets, enemies and the bomber. Each
 * test gets into the game through Phone.play, whose New Game goes back to a paused game when one
 * is kept, so state carries over between tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Flying, firing, pausing, vibrating, and the hits and energy rules, in one game that goes on from test to test. */
public class PlayTest {

	@BeforeClass
	public static void startPhone() throws Exception {
		Phone.start();
	}

	@Test
	public void theWorldScrollsTheKeysMoveTheBomberAndFire() throws Exception {
		Phone.play();
		Bomber bomber = Phone.world().theBomber;
		int ticks = BomberGameCanvas.intGameTicks, leftX = BomberLayerManager.intCurrentLeftX;
		int y = bomber.getY();
		Phone.hold(Canvas.DOWN, 4);
		assertTrue(bomber.getY() > y);
		// The counter falls as ticks pass, and the left edge of the world moves right as it
		// scrolls.
		assertTrue(BomberGameCanvas.intGameTicks < ticks);
		assertTrue(BomberLayerManager.intCurrentLeftX > leftX);
		// up to the top, above the enemies, so that no bullet below hits one
		Phone.hold(Canvas.UP, 40);
		assertTrue(bomber.getY() < 0);
		// Side moves are measured against the scrolling left edge, since the world moves under the
		// bomber.
		int screenX = bomber.getX() - BomberLayerManager.intCurrentLeftX;
		Phone.hold(Canvas.LEFT, 4);
		assertTrue(bomber.getX() - BomberLayerManager.intCurrentLeftX < screenX);
		screenX = bomber.getX() - BomberLayerManager.intCurrentLeftX;
		Phone.hold(Canvas.RIGHT, 4);
		assertTrue(bomber.getX() - BomberLayerManager.intCurrentLeftX > screenX);

		int weapons = Bomber.specialWeaponsLoad;
		Phone.hold(Canvas.GAME_A, 1);
		// GAME_A fires a big bullet at the cost of one special weapon.
		assertEquals(weapons - 1, Bomber.specialWeaponsLoad);
		assertTrue(Phone.world().theBomberBullets[0].isBeingShooted());

		// little bullets: GAME_C and GAME_D, at most one every few ticks, no special weapon spent
		Phone.hold(Canvas.GAME_C, 8);
		Phone.hold(Canvas.GAME_D, 1);
		int flying = 0;
		for (int i = 0; i < Phone.world().theBomberLittleBullets.length; i++)
			if (Phone.world().theBomberLittleBullets[i].isBeingShooted())
				flying++;
		assertTrue(flying >= 2 && flying <= 4);
		assertEquals(weapons - 1, Bomber.specialWeaponsLoad);
	}

	@Test
	public void pauseGoAndMenuKeepTheGame() throws Exception {
		Phone.play();
		Phone.press("Pause");
		standsStillUntilGo();

		Phone.press("Menu");
		Phone.waitFor(MenuList.class);
		// Lets a tick under way end before the counter and score are read.
		Thread.sleep(100);
		int ticks = BomberGameCanvas.intGameTicks, score = BomberGameCanvas.intScore;
		Phone.choose(0); // New Game goes back to the paused game
		Phone.waitFor(BomberGameCanvas.class);
		assertEquals(score, BomberGameCanvas.intScore);
		assertEquals(ticks, BomberGameCanvas.intGameTicks);
		standsStillUntilGo();
	}

	@Test
	public void aCrashWithTheVibratorOnVibratesThePhone() throws Exception {
		Phone.toMenu();
		Phone.choose(3);
		Phone.waitFor(ConfigurationScreen.class);
		// Entry 0 of the configuration toggles the vibrator, which must end up on.
		Phone.choose(0);
		assertTrue(BomberGame.config_Vibrator);
		Phone.play();
		Phone.crashIntoEnemy();
		assertTrue(RecordingDevice.vibrations > 0);
		// The game asks the device for a 50 ms vibration.
		assertEquals(50, RecordingDevice.lastDuration);
	}

	@Test
	public void thePhonePausesTheGameAndGivesItBack() throws Exception {
		BomberGameCanvas canvas = Phone.play();
		MIDletBridge.getMIDletAccess(Phone.game).pauseApp();
		MIDletBridge.getMIDletAccess(Phone.game).startApp();
		// After the phone pause, the same canvas shows, still paused.
		assertSame(canvas, Phone.current());
		standsStillUntilGo();
	}

	/** the game stands still until the player presses Go */
	private static void standsStillUntilGo() throws Exception {
		Thread.sleep(100); // the tick under way ends
		int ticks = BomberGameCanvas.intGameTicks;
		// An unchanged counter over 200 ms shows the game stands still.
		Thread.sleep(200);
		assertEquals(ticks, BomberGameCanvas.intGameTicks);
		Phone.press("Go");
		Phone.waitTicks(5);
		assertTrue(BomberGameCanvas.intGameTicks < ticks);
	}

	@Test
	public void bigBulletsDestroyAnEnemyAtOnceLittleOnesTakeFiveHits() throws Exception {
		Phone.play();
		// Pausing stops the game loop, so sprites placed by hand stay put during the checks.
		Phone.pause();
		Enemy enemy = Phone.world().theRightEnemies[0];
		enemy.reset();
		Enemy[] enemies = { enemy };
		Bullet little = Phone.world().theBomberLittleBullets[0];
		for (int hit = 1; hit <= 5; hit++) {
			little.reset();
			little.setVisible(true);
			little.setPosition(enemy.getX(), enemy.getY());
			// Each little bullet takes 2 of the enemy's 10 health: after hit 4 it has 2 left, and
			// hit 5 brings it to 0, explodes it, and only then returns 1.
			assertEquals(hit == 5 ? 1 : 0, little.checkHit(enemies, 2));
			assertEquals(10 - 2 * hit, enemy.health);
			assertEquals(hit == 5, enemy.explotingNow);
			// an exploding bullet hits no more
			assertEquals(0, little.checkHit(enemies, 2));
		}
		enemy.reset();
		Bullet big = Phone.world().theBomberBullets[0];
		big.reset();
		big.setVisible(true);
		big.setPosition(enemy.getX(), enemy.getY());
		// A big bullet deals 10, the whole health, so one hit destroys the enemy and it can no
		// longer crash.
		assertEquals(1, big.checkHit(enemies, 10));
		assertTrue(enemy.explotingNow);
		assertFalse(enemy.crashable);
	}

	@Test
	public void enemyBulletsAndCrashesCostEnergy() throws Exception {
		Phone.play();
		Phone.pause();
		Bomber bomber = Phone.world().theBomber;
		EnemyBullet bullet = BomberLayerManager.theEnemyBullets[0];
		int energy = Bomber.energyLoad;
		bullet.setVisible(true);
		bullet.setPosition(bomber.getX(), bomber.getY());
		bullet.checkHit(bomber, 2);
		// An enemy bullet on the bomber takes 2 energy and disappears.
		assertEquals(energy - 2, Bomber.energyLoad);
		assertFalse(bullet.isVisible());

		Enemy enemy = Phone.world().theRightEnemies[0];
		enemy.reset();
		enemy.setPosition(bomber.getX(), bomber.getY());
		BomberGameCanvas.intGameTicks |= 1; // crashes count on three ticks of four
		bomber.checkCollision(enemy);
		// The crash costs one more energy, and the enemy one health, from 10 to 9.
		assertEquals(energy - 3, Bomber.energyLoad);
		assertEquals(9, enemy.health);
	}
}
