/**
 * Fired with GAME C and GAME D; it spends no special weapons.
 */
public class LittleBullet extends Bullet
{

	static int WIDTH = 6;
	static int HEIGHT = 3;

	public LittleBullet() throws Exception
	{

		// THE SUPER SPRITE WILL BE "THE LITTLE BULLET"
		super("/pics/LittleBullet.png", WIDTH, HEIGHT);

		// leaves the bomber at its nose
		super.Xoffset = 20;
		super.Yoffset = -3;
		System.out.print("littlebullet created");
	}

}
