import java.util.Random;

public class EnemyBullet extends Bullet
{

	static int WIDTH = 5;
	static int HEIGHT = 5;
	/**
	 * No sign shift here, unlike Enemy.getRandomInt, so Yspeed ranges -3..3 and the bullet may
	 * drift up, down or straight.
	 */
	int Yspeed = getRandomInt(4);

	static Random theRandom = new Random();

	public EnemyBullet() throws Exception
	{

		// THE SUPER SPRITE WILL BE "THE BULLET"
		super("/pics/EnemyBullet.png", WIDTH, HEIGHT);

		super.Xoffset = 15;
		super.Yoffset = -4;
		System.out.print("enemybullet created");
	}

	/*
	 * this function moves the bullet and setup the next image on the layers on
	 * the screen, but only while the bullet is being shot.
	 * 
	 * if the bullet has left the screen on the left it is reset, to be used
	 * again.
	 */
	void advance()
	{
		if (!super.bolShooting)
			return;

		if (getX() < BomberLayerManager.intCurrentLeftX)
		{

			reset();
			return;
		}

		if ((super.explotingNow) && ((super.exploting_cycle--) == 0))
		{
			reset();
		}

		if (BomberGameCanvas.intGameTicks % 10 == 0)
			move(0, Yspeed);

		this.nextFrame();
	}

	// this places the bullet based on the enemy position and starts shooting it
	void BulletShoot(Enemy theEnemy)
	{
		// E.g. an enemy at (100, 30) starts the bullet at (117, 31), since WIDTH / 2 is 2.
		setPosition(theEnemy.getX() + WIDTH / 2 + Xoffset, theEnemy.getY()
				+ HEIGHT + Yoffset);
		setShootingState();
	}

	void checkHit(Bomber theBomber, int damage)
	{
		if (this.collidesWith(theBomber, true))
		{
			// No damage is taken while the bomber or this bullet is exploding.
			if ((theBomber.explotingNow) || (super.explotingNow))
				return;

			Explote();

			reset();
			Bomber.energyLoad -= damage;
			if (Bomber.energyLoad <= 0)
			{
				try
				{
					theBomber.Explote();

				}
				catch (Exception e)
				{

				}
			}
		}
	}

	public int getRandomInt(int upper)
	{
		return theRandom.nextInt() % upper;
	}

}
