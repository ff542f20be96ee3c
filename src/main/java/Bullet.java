/*
 * A projectile sprite fired from the bomber. Once shot, it moves right each tick until it passes
 * the right edge of the view or hits something, then plays a short explosion sequence and hides.
 * The layer manager calls advance and checkHit only while isBeingShooted is true, and checkHit
 * applies the damage and returns the points earned.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Bullet extends Sprite {
    static int WIDTH = 16, HEIGHT = 7;
    boolean bolShooting = false;
    static int bulletSpeed = 3;
    int damage = 10;
    /** Needed for blowing Explote animation */
    int exploting_cycle = 3;
    boolean explotingNow = false;
    static int EXPLOTING_FRAME_SEQUENCE[] = {3,4},
    			FRAME_SEQUENCE[] = {0,1,2};

    int Xoffset = 0, Yoffset = 0;
    
    public Bullet() throws Exception {
            super(Image.createImage("/pics/Bullet.png"), WIDTH , HEIGHT);
            setVisible(false);
            setFrameSequence(FRAME_SEQUENCE);
            System.out.print("bullet created");
    }
    
    /**
     * Lets subclasses supply their own image and frame size.
     */
    public Bullet(String strImage, int W, int H) throws Exception {
        super(Image.createImage(strImage), W , H);
        setVisible(false);
        setFrameSequence(FRAME_SEQUENCE);
    }
    
    void reset() {
    	setVisible(false);
    	bolShooting = false;
    	explotingNow = false;
    	exploting_cycle = 3;
        setFrameSequence(FRAME_SEQUENCE);
    }

    void advance() {    	
    	if(!bolShooting) return;
    	if (getX() > BomberLayerManager.intCurrentLeftX + BomberLayerManager.DISP_WIDTH)
    		reset();
    	else {
    		if (explotingNow) {
    			move(1, 0);
    			// The post-decrement keeps the explosion for four ticks: the count goes 3, 2, 1,
    			// and the check on 0 resets.
    			if (exploting_cycle-- == 0)  reset();
				
    		}
    		else
    			move(bulletSpeed * BomberGame.config_GameSpeed,0);
			nextFrame();
    	}
    }
    
	void BulletShoot(Bomber theBomber) {
		setPosition(theBomber.getX() + WIDTH/2 + Xoffset,
				    theBomber.getY() + HEIGHT + Yoffset);
		setShootingState();
		// Only big bullets use up special weapons.
		if (!(this instanceof LittleBullet)) Bomber.specialWeaponsLoad--;
	}
	
	void setShootingState() {
		setVisible(true);
		bolShooting = true;
	}
	
	public boolean isBeingShooted() {
		return bolShooting;	
	}
	
	int checkHit(Enemy[] theEnemies, int damage) {
		// Scanning stops at the first null enemy. A hit while either side is already exploding
		// ends the enemy scan, but the final enemy is still tested.
		for (int i = 0; i < theEnemies.length && theEnemies[i] != null; i++) {
			if (collidesWith(theEnemies[i], true)) { 
    	               	if (theEnemies[i].explotingNow || explotingNow) break;
    	               	Explote();
    	              	if ((theEnemies[i].health -= damage) <= 0)
    	               	 { theEnemies[i].Explote();  return 1; }
					}

		}	//for
		// The instanceof test is false for null, so a missing final enemy is skipped.
		if (BomberLayerManager.theFinalEnemy instanceof FinalEnemy)
			if (collidesWith(BomberLayerManager.theFinalEnemy, true)) { 
    	               	if (BomberLayerManager.theFinalEnemy.explotingNow || explotingNow) return 0;
    	               	Explote();
    	              	if ((BomberLayerManager.theFinalEnemy.health -= damage) <= 0) 
    	               	 { BomberLayerManager.theFinalEnemy.Explote();  return 50; }
			}
		return 0;
	}
	
    public void Explote() {
    	if (explotingNow) return;
    	explotingNow = true;
        setFrameSequence(EXPLOTING_FRAME_SEQUENCE);
		
    }

}
