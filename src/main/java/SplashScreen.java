/*
 * Shows a timed splash over the game canvas's cover picture, with one centred text line and, after
 * a win, a second line; the first paint tells the midlet and starts a thread that waits millis,
 * then hands control back.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class SplashScreen extends Canvas implements Runnable
{

	private final BomberGame midlet;
	private final int millis;
	private final String text;
	private boolean painted = false;

	SplashScreen(BomberGame aMidlet, int aMillis, String aText)
	{
		midlet = aMidlet;
		millis = aMillis;
		text = aText;
	}

	protected void paint(Graphics g)
	{
		midlet.theBomberGameCanvas.showCover(g);
		g.setColor(0xffffff);
		// Centres one text line vertically: on a 208-pixel screen with a 16-pixel font it starts
		// at y 96.
		int lineY = (getHeight() - g.getFont().getHeight()) / 2;
		g.drawString(text, getWidth() / 2, lineY, Graphics.HCENTER | Graphics.TOP);
		if (BomberGameCanvas.PlayerWins)
			g.drawString("YOU WIN", getWidth() / 2, lineY + g.getFont().getHeight(), Graphics.HCENTER | Graphics.TOP);

		// Paint can run many times; the flag keeps the midlet callback and the timer thread to
		// once per splash.
		if (!painted)
		{
			painted = true;
			midlet.splash_SplashPainted();
			new Thread(this).start();
		}
	}

	// shows the splash for millis, then goes back to the midlet
	public void run()
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
		}
		// Reached even when the sleep is interrupted, so the splash still hands back.
		midlet.splash_SplashBack();
	}
}
