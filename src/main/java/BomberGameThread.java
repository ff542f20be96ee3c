/**
 * Runs the game loop on its own thread: it discards earlier key presses, clears both flags, then
 * checks keys and advances the canvas each pass until the stop flag is set, skipping both while
 * paused. go starts the thread once and toggles pause afterwards.
 */
public class BomberGameThread extends Thread {
	
	static volatile boolean bolShouldPause, bolShouldStop;
	boolean bolAlreadyStarted;
	BomberGameCanvas theBomberGameCanvas;
	
	BomberGameThread(BomberGameCanvas bc) {
		theBomberGameCanvas = bc;
		System.out.print("thread created");
	}
	
	void go() {
		if (!bolAlreadyStarted) {
			bolAlreadyStarted = true;
			start();
		}
		else
			bolShouldPause = !bolShouldPause;
	}
	
	void pause() {
		bolShouldPause = true;
	}
	
	static void requestStop() {
		bolShouldStop = true;
	}

	public void run() {
		theBomberGameCanvas.flushKeys();
		bolShouldStop = false;
		bolShouldPause = false;

		while (!bolShouldStop) {
			if (!bolShouldPause) {
				theBomberGameCanvas.checkKeys();
				theBomberGameCanvas.advance();
			}
		} //while loop
		
	} //run()
}
