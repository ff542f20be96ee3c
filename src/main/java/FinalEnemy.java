/*
 * A boss sprite, 40x60 with 200 health, that stays hidden until StartFinal shows it, marks the
 * final as started and places it on the bottom edge just right of the visible area. On each
 * advance it starts walking once its right edge is inside the view, then moves right by the
 * game-speed setting, firing the first idle shared enemy bullet every 50 ticks. Damage through the
 * inherited decreaseEnergy reaches this class's Explote, and the end of the explosion countdown
 * records a player win and ends the game.
 */
import java.util.Random;

import javax.microedition.lcdui.Image;

public class FinalEnemy extends Enemy
{

	static int WIDTH = 40;
	static int HEIGHT = 60;

	static int stepLength = 20;

	boolean resting = false;
	boolean finalStarted = false;
	boolean walkingRight = false;

	/**
	 * These fields hide the Enemy fields of the same names, so this class's methods use these
	 * copies while code in Enemy uses its own; health and crashable are not hidden and are shared.
	 */
	boolean explotingNow = false;
	static int[] EXPLOTING_FRAME_SEQUENCE = new int[64];

	int exploting_cycle = EXPLOTING_FRAME_SEQUENCE.length;

	static
	{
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

	/**
	 * A single entry, so the idle boss shows frame 0 only; the walking sequence runs
	 * 0,0,0,0,1,1,1,1.
	 */
	static int[] FRAME_SEQUENCE = new int[1];
	static int[] WALKNIGRIGHT_FRAME_SEQUNCE = new int[8];
	static
	{

		for (int i = 4; i <= WALKNIGRIGHT_FRAME_SEQUNCE.length - 1; i++)
		{
			WALKNIGRIGHT_FRAME_SEQUNCE[i] = 1;
		}
	}

	public int wrapX = 1;
	Random theRandom = new Random();
	static Image theEnemyImage;
	boolean bolLeft;
	int intY;

	public FinalEnemy() throws Exception
	{

		super("/pics/FinalEnemy.png", WIDTH, HEIGHT, FRAME_SEQUENCE);
		health = 200;
		theEnemyImage = Image.createImage("/pics/FinalEnemy.png");

		intY = BomberLayerManager.DISP_HEIGHT - FinalEnemy.HEIGHT;

		bolLeft = true;

		setVisible(false);

		setPosition(BomberLayerManager.DISP_WIDTH
				+ BomberLayerManager.intCurrentLeftX, intY);

		this.setFrameSequence(FRAME_SEQUENCE);

		System.out.print("final enemy created");
	}

	// this method hides the final enemy, puts it back at its start position
	// and resets the enemy bullets
	void reset(EnemyBullet[] theEnemyBullets)
	{
		wrapX = 1;
		explotingNow = false;
		finalStarted = false;

		setVisible(false);
		intY = BomberLayerManager.DISP_HEIGHT - HEIGHT;

		try
		{

			this.setImage(theEnemyImage, WIDTH, HEIGHT);

		}
		catch (Exception e)
		{
			System.out.println("error on loading enemy image");
		}

		setPosition(BomberLayerManager.DISP_WIDTH
				+ BomberLayerManager.intCurrentLeftX, intY);

		exploting_cycle = FinalEnemy.EXPLOTING_FRAME_SEQUENCE.length;
		this.setFrameSequence(FRAME_SEQUENCE);

		crashable = true;
		health = 200;

		walkingRight = false;

		// Bullet reset
		if (theEnemyBullets != null)
		{
			// A null array skips the bullet reset; otherwise every bullet is reset, including ones
			// in flight.
			for (int i = 0; i < theEnemyBullets.length; i++)
			{
				theEnemyBullets[i].reset();
			}
		}

	}

	// this method puts the final enemy at its start position, it is called
	// when the final starts
	void reset()
	{
		// Leaves visibility and finalStarted as they are, which StartFinal relies on because it
		// sets both before calling this.
		wrapX = 1;
		explotingNow = false;

		intY = BomberLayerManager.DISP_HEIGHT - HEIGHT;

		try
		{

			this.setImage(theEnemyImage, WIDTH, HEIGHT);

		}
		catch (Exception e)
		{
			System.out.println("error on loading enemy image");
		}

		setPosition(BomberLayerManager.DISP_WIDTH
				+ BomberLayerManager.intCurrentLeftX, intY);

		exploting_cycle = FinalEnemy.EXPLOTING_FRAME_SEQUENCE.length;
		this.setFrameSequence(FRAME_SEQUENCE);

		crashable = true;
		health = 200;

		walkingRight = false;

	}

	void advance(Bomber aBomber, int tickCount, boolean left,
			int currentLeftBound, int currentRightBound)
	{
		if (explotingNow)
		{
			// The check matches only once, when the 64-step countdown reaches 1; the counter then
			// keeps falling while frames keep advancing, so game over is signalled a single time.
			if (exploting_cycle-- == 1)
			{
				BomberGameCanvas.PlayerWins = true;
				BomberGameCanvas.setGameOver();
			}
			nextFrame();

			return;
		}

		// Before the final starts, the boss can still switch to walking, but it only moves once
		// finalStarted is set.
		if (isFinalStarted() && walkingRight)
			walkRight();
		else if (getX() + WIDTH < BomberLayerManager.intCurrentLeftX
				+ BomberLayerManager.DISP_WIDTH)
		{

			startWalking();
		}

		// here the final enemy shoots at the bomber, if it is walking
		ShootTheBomber(BomberLayerManager.theEnemyBullets);

	}

	void walkRight()
	{
		// At speed setting 3 this is 3 px per call.
		move(BomberGame.config_GameSpeed, 0);

		nextFrame();

	}

	public void Explote()
	{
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
		// Lifts the sprite 10 px as the 60x60 explosion frames replace the body.
		move(0, -10);

		this.setFrameSequence(EXPLOTING_FRAME_SEQUENCE);

	}

	public boolean isFinalStarted()
	{
		return finalStarted;
	}

	void startWalking()
	{
		walkingRight = true;
		this.setFrameSequence(WALKNIGRIGHT_FRAME_SEQUNCE);

	}

	public void StartFinal()
	{
		setVisible(true);
		finalStarted = true;
		reset();
	}

	void ShootTheBomber(EnemyBullet[] theEnemyBullets)
	{
		// i shoot only if
		// the final enemy is walking to the bomber

		if (!walkingRight)
			return;

		// Fires at most one bullet per 50-tick boundary; if every bullet is already in flight,
		// none is fired.
		if (BomberGameCanvas.intGameTicks % 50 == 0)
		{

			int i = 0;
			for (i = 0; i < theEnemyBullets.length; i++)
			{
				if (!theEnemyBullets[i].isBeingShooted())
				{
					theEnemyBullets[i].BulletShoot(this);
					break;
				}
			}
		}

	}

}
