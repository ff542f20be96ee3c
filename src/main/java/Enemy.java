/*
 * A scrolling enemy sprite that enters just right of the visible area and creeps right one pixel
 * every few game ticks. Once its health drops below zero, it swaps to a 60x60 explosion animation;
 * when that counts down, the enemy is reset and reused. Enemies share one row through the static
 * lastYEnemyPosition: only the enemy with position 0 picks a new random row, and the others take
 * whatever was last stored, spaced 20 px apart by position.
 */
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy extends Sprite
{

	static int WIDTH = 25;
	static int HEIGHT = 11;

	boolean crashable = true;
	int health = 10;

	boolean explotingNow = false;
	static int[] EXPLOTING_FRAME_SEQUENCE = new int[64];

	int exploting_cycle = EXPLOTING_FRAME_SEQUENCE.length;

	static
	{
		// Slots 0-3 stay 0, so the explosion shows frame 0 for four steps, then frames 1 to 8 for
		// four to ten steps each, across 64 steps in all.
		for (int i = 4; i <= 9; i++)
			EXPLOTING_FRAME_SEQUENCE[i] = 1;
		for (int i = 10; i <= 18; i++)
			EXPLOTING_FRAME_SEQUENCE[i] = 2;
		for (int i = 19; i <= 28; i++)
			EXPLOTING_FRAME_SEQUENCE[i] = 3;

		for (int i = 29; i <= 38; i++)
			EXPLOTING_FRAME_SEQUENCE[i] = 4;
		for (int i = 39; i <= 46; i++)
			EXPLOTING_FRAME_SEQUENCE[i] = 5;

		for (int i = 47; i <= 54; i++)
			EXPLOTING_FRAME_SEQUENCE[i] = 6;

		for (int i = 55; i <= 59; i++)
			EXPLOTING_FRAME_SEQUENCE[i] = 7;

		for (int i = 60; i <= 63; i++)
			EXPLOTING_FRAME_SEQUENCE[i] = 8;

	}

	static int[] FRAME_SEQUENCE = new int[8];
	static
	{
		// Gives 0,0,0,0,1,1,1,1, so frames 0 and 1 alternate every four nextFrame calls.
		for (int i = 4; i <= FRAME_SEQUENCE.length - 1; i++)
		{
			FRAME_SEQUENCE[i] = 1;
		}
	}

	public int wrapX = 1;
	Random theRandom = new Random();
	boolean bolJumpedOver;
	static Image theEnemyImage;
	boolean bolLeft;
	int intY;
	/**
	 * Computed once at class load: a setting of 3 gives 9, so the enemy moves every ninth tick,
	 * and later changes to the setting leave this value unchanged.
	 */
	static int ENEMY_SPEED = 3 * BomberGame.config_GameSpeed;
	int theEnemyPosition;
	int intXoffset;
	static int intXoffsetK = 20;
	static int[] YEnemysPosition =
	{ 30, 50, 10, 60 };
	static int lastYEnemyPosition;

	public Enemy(int intPosition) throws Exception
	{

		super(Image.createImage("/pics/Enemy.png"), WIDTH, HEIGHT);
		theEnemyImage = Image.createImage("/pics/Enemy.png");

		// first enemy generation
		if (intPosition == 0)
		{
			intY = getRandomInt(YEnemysPosition.length);
			lastYEnemyPosition = YEnemysPosition[intY];

		}

		// Position 2, for example, starts 40 px further right.
		intXoffset = intPosition * intXoffsetK;
		bolLeft = true;
		setVisible(true);
		setPosition(BomberLayerManager.DISP_WIDTH
				+ BomberLayerManager.intCurrentLeftX + intXoffset,
				lastYEnemyPosition);
		this.setFrameSequence(FRAME_SEQUENCE);
		theEnemyPosition = intPosition;

		System.out.print("enemy created");
	}

	/**
	 * Used by subclasses; the sprite starts hidden, and the row and offset fields are not set.
	 */
	public Enemy(String strImage, int W, int H, int[] theFrameSequence)
			throws Exception
	{
		super(Image.createImage(strImage), W, H);
		setVisible(false);
		this.setFrameSequence(theFrameSequence);

	}

	// this meethod creates the enemy where the bomber is, only during the game
	void reset(Bomber theBomber)
	{
		exploting_cycle = 3;
		wrapX = 1;
		explotingNow = false;

		if (theEnemyPosition == 0)
		{
			intY = getRandomInt(YEnemysPosition.length);
			lastYEnemyPosition = YEnemysPosition[intY];
		}

		setVisible(true);
		setImage(theEnemyImage, WIDTH, HEIGHT);

		exploting_cycle = EXPLOTING_FRAME_SEQUENCE.length;
		// Unlike reset(), the start x follows the bomber's x instead of the layer's left edge.
		setPosition(BomberLayerManager.DISP_WIDTH + theBomber.getX()
				+ intXoffset, lastYEnemyPosition);

		this.setFrameSequence(FRAME_SEQUENCE);

		crashable = true;
		health = 10;

	}

	// this method places the enemy again just right of the visible screen
	void reset()
	{
		exploting_cycle = 3;
		wrapX = 1;
		explotingNow = false;

		if (theEnemyPosition == 0)
		{
			intY = getRandomInt(YEnemysPosition.length);
			lastYEnemyPosition = YEnemysPosition[intY];
		}

		setVisible(true);
		try
		{

			this.setImage(theEnemyImage, WIDTH, HEIGHT);

		}
		catch (Exception e)
		{
		}

		setPosition(BomberLayerManager.DISP_WIDTH
				+ BomberLayerManager.intCurrentLeftX + intXoffset,
				lastYEnemyPosition);
		exploting_cycle = EXPLOTING_FRAME_SEQUENCE.length;
		this.setFrameSequence(FRAME_SEQUENCE);

		crashable = true;
		health = 10;

	}

	void decreaseEnergy(int amount)
	{
		health -= amount;
		// The test is strictly below zero, so hits of 5 take health from 10 to 5, then 0, then -5,
		// and only the third hit explodes the enemy.
		if (health < 0)
		{
			Explote();
		}

	}

	void advance(Bomber aBomber, int tickCount, boolean left,
			int currentLeftBound, int currentRightBound)
	{
		if (explotingNow)
		{
			// Post-decrement from 64 gives 63 explosion frames before the 64th call resets the
			// enemy.
			if (exploting_cycle-- == 1)
				reset();
			else
				nextFrame();

			return;
		}

		if (BomberGameCanvas.intGameTicks % ENEMY_SPEED == 0)
			move(1, 0);

		nextFrame();

	}

	public int getRandomInt(int upper)
	{
		// nextInt() % upper may be negative; adding upper maps, for example, -3 % 4 = -3 to 1,
		// giving a value from 0 to upper-1.
		int retVal = theRandom.nextInt() % upper;

		if (retVal < 0)
			retVal += upper;

		return retVal;
	}

	public void Explote()
	{
		// Repeat hits during the animation do not restart it.
		if (explotingNow)
			return;

		explotingNow = true;
		crashable = false;

		// to give the effect that the size is greater than width, height
		try
		{
			this.setImage(BomberLayerManager.theExplossion, 60, 60);
		}
		catch (Exception e)
		{
		}
		// Shifts up and left so the larger explosion frames surround the 25x11 enemy.
		move(-24, -24);

		this.setFrameSequence(EXPLOTING_FRAME_SEQUENCE);

	}
}
