/*
 * The player's sprite: it drifts forward each tick, moves on key input, fires from shared bullet
 * pools, loses energy on enemy contact and finally plays an explosion that ends the game. Energy,
 * weapon load and the last shot tick are static, so they are shared by every instance and restored
 * by reset. While the explosion runs, moves, shots and collisions are ignored, and advance only
 * steps the explosion frames until it calls for game over.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Bomber extends Sprite{

	static int WIDTH = 36;
	static int HEIGHT = 11;
	static long lastShoot;
	public static int specialWeaponsLoad = 100;
	public static int energyLoad = 35;

	/**
	 * Each frame index is repeated so it stays on screen for that many ticks: frame 0 for five,
	 * frame 1 for thirteen, frame 2 for twelve.
	 */
	static int  [] FRAME_SEQUENCE = new int [] 
          { 
	       0,0,0,0,0, 1,1,1,1,1,1,1,1,1,1,1,1,1, 2,2,2,2,2,2,2,2,2,2,2,2
				     };
	static int  [] SHOOT_FRAME_SEQUENCE = new int [] 
		          { 
			        3,3,3,3,0,0,0,0,0
				     };
	
	boolean explotingNow = false;
	static int [] EXPLOTING_FRAME_SEQUENCE = new int [] 
	          { 
		       0,0,0,0,   1,1,1,1,1,1,   2,2,2,2,2,2,2,2,2,
		       3,3,3,3,3,3,3,3,3,3,   4,4,4,4,4,4,4,4,4,4,
		       5,5,5,5,5,5,5,5,   6,6,6,6,6,6,6,6,
		       7,7,7,7,7,   8,8,8,8
		     };
	/**
	 * Ticks of explosion left; it counts down from the sequence length and is restored by reset.
	 */
	int exploting_cycle = EXPLOTING_FRAME_SEQUENCE.length;
	
	int intInitialX;
	int intInitialY;
	
	boolean bolShooting = false;
	
	public Bomber(int initialX,int initialY) throws Exception { 
		super(Image.createImage("/pics/Bomber.png"), WIDTH, HEIGHT);
		
		intInitialX = initialX;
		intInitialY = initialY;
		
		defineReferencePixel(WIDTH/2,0);
		
		setRefPixelPosition(intInitialX,intInitialY);
		
		setFrameSequence(FRAME_SEQUENCE);
		
		lastShoot = BomberGameCanvas.intGameTicks;
		
		System.out.print("bomber created");
	}
	
	void checkCollision(Enemy aEnemy) throws Exception{
		
		// Collisions are checked on only three ticks out of four, which slows how fast contact
		// drains energy.
		if(BomberGameCanvas.intGameTicks %4 == 0) return;
		
		if(
		    (collidesWith(aEnemy,true) && aEnemy.crashable && !explotingNow)
		  ) {
			
			if(BomberGame.config_Vibrator) {
			//vibrate
			vibrate();
			// Blocks the calling thread for 50 ms so the vibration is felt.
			Thread.sleep(50);
			}
			
			aEnemy.decreaseEnergy(1);
			
			// Pre-decrement means a full load of 35 takes 36 hits: the 36th drives it to -1 and
			// starts the explosion.
			if(--energyLoad<0)
				Explote();
		}
}

	void reset(){
		try {
			setImage( Image.createImage("/pics/Bomber.png") , WIDTH, HEIGHT);
		} catch (Exception e) {}
			
		setRefPixelPosition(intInitialX,intInitialY);		
		setFrameSequence(FRAME_SEQUENCE);
		setVisible(true);
		
		explotingNow = false;
		bolShooting = false;
		exploting_cycle = EXPLOTING_FRAME_SEQUENCE.length;
		
		lastShoot = BomberGameCanvas.intInitialGameTicks;
		
		specialWeaponsLoad = 100;
		energyLoad = 35;
	}
	
	void advance(
	 int tickCount, boolean left
	 ){
		if(explotingNow) {
			//advance exploting frames
			if(exploting_cycle-- == 1) {
				setVisible(false);
				BomberGameCanvas.setGameOver();
			} else
					nextFrame();
			return;
		}
		nextFrame();
		move(BomberGame.config_GameSpeed, 0);
	}
	
	void MoveUp() {
		if(!explotingNow && getY() >= 0)
		     move(0, -BomberGame.config_GameSpeed);
	}
	void MoveDown() {
		if(!explotingNow && getY() <= BomberLayerManager.DISP_HEIGHT-HEIGHT)
		     move(0, BomberGame.config_GameSpeed);
	}
	
	void MoveBack() {
		// Position is taken relative to the left edge of the visible area, which scrolls, so the
		// limit moves with the view.
		if((!explotingNow && getX() - BomberLayerManager.intCurrentLeftX >= -5))
		      move(-BomberGame.config_GameSpeed,0);
	}
	
	void MoveForward() {
		if(!explotingNow && getX() - BomberLayerManager.intCurrentLeftX <= BomberLayerManager.DISP_WIDTH-WIDTH)
			move(BomberGame.config_GameSpeed,0);
	}
	
	void Shoot(
			Bullet[] theBullets
			) {
		if(explotingNow)return;
		if(specialWeaponsLoad<=0) return;
		
		int i = 0;
		for(i=0;i<theBullets.length;++i) {
			if(!theBullets[i].isBeingShooted()) {
				theBullets[i].BulletShoot(this);
				
				bolShooting = true;
				
				lastShoot = BomberGameCanvas.intGameTicks;
				
				break;
			}
		}
	}

void ShootLittleBullet(
		LittleBullet[] theLittleBullets
		) {
	// A free slot in the pool is needed; if every little bullet is in flight nothing is fired.
	if(explotingNow || !canShoot())return;
	
	for(int i=0;i<theLittleBullets.length;++i) {
		if(!theLittleBullets[i].isBeingShooted()) {
			theLittleBullets[i].BulletShoot(this);
			setFrameSequence(SHOOT_FRAME_SEQUENCE);
			bolShooting = true;
			lastShoot = BomberGameCanvas.intGameTicks;
			break;
		}
	}
}

	void Fly() {
		if(explotingNow) return;
		setFrameSequence(FRAME_SEQUENCE);
		bolShooting = false;
	}
	
	public void Explote() throws Exception {
		
		if(explotingNow)return;
		
		explotingNow = true;
		
		// switch to the explosion sprite sheet, shifted to center it on the bomber
		setImage( BomberLayerManager.theExplossion, 60, 60);
		move(3, -20);
		
		setFrameSequence(EXPLOTING_FRAME_SEQUENCE);
	}
	
	void vibrate() {
		BomberGameCanvas.theDisplay.vibrate(50);
	}

	
	public boolean canShoot() {

        // Integer division sets the gap: at speed 5 more than 2 ticks must pass since the last
        // shot, at speed 1 more than 10.
        if (Math.abs(lastShoot - BomberGameCanvas.intGameTicks) > 10/BomberGame.config_GameSpeed ){
            return true;
        } else {
            return false;        
        }
    }

}
