/*
 * Static helpers that turn a tower's target into a sprite direction and frame, draw the tower's
 * sell and upgrade icons, and turn a touch on those icons into a sale or an upgrade. The draw
 * methods store freshly scaled icons on the tower. checkSellAndUpgradeIconsForTouch tests nothing
 * until both icons are stored, so the icons must be drawn before a touch can hit them, and a
 * missed touch clears both. Placement and hit areas both depend on whether the tower's y lies
 * between one and two cell heights. A refused upgrade sets the shared hasEnoughMoney flag, which
 * the next drawUpgradeIcon call shows as a deny circle and then resets.
 */
package model.towers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanvinix.injustice.R;

import controller.GameBoard;

import model.enemies.IEnemy;
import model.surface.Grid;
import model.surface.Scale;

public class TowerSpriteSupplier{	
	
	/**
	 * Fill colour of the circle that drawUpgradeDeny paints over the upgrade icon.
	 */
	private static final String UPGRADE_DENY_COLOR = "#73FF0000";
	private static final int UPGRADE_EXTRA_COST = 50;
	private static final int DAMAGE_UPGRADE = 5;
	private static final int RANGE_UPGRADE = 50;
	private static final int SHOOTING_SPEED_UPGRADE = 1;
	/**
	 * Upgrades are allowed only while the tower's counter is below this value, so a tower takes at
	 * most two. Once the counter equals it, the upgrade icon is drawn with the deny circle.
	 */
	private static final int MAXIMUM_UPGRADES = 2;
	/**
	 * Both icons are decoded once, when the class is initialised, so GameBoard.getRes() must
	 * already return usable resources by the first use of this class.
	 */
	private static final Bitmap sellIcon = BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.sell);
	private static final Bitmap upgradeIcon = BitmapFactory.decodeResource(GameBoard.getRes(), R.drawable.upgrade);		
	private static Scale scale = Scale.getInstanceOfScaleClass();
	/**
	 * Shared by all towers. upgradeTower sets it to false on a refusal, and drawUpgradeIcon shows
	 * the refusal once and sets it back to true.
	 */
	private static boolean hasEnoughMoney = true;
		
	
	/**
	 * Picks direction and frame from whether the target is above the tower, then from which side
	 * of the tower it lies on. A target directly above gets direction 1 and frame 0, and one
	 * directly level or below gets direction 0 and frame 0.
	 */
	public static void setTowerDirectionDependingOnY(IEnemy target, ITower tower){
		// The int cast drops any fraction, so a target less than one unit above the tower falls
		// into the else branch.
		final int result = (int) (tower.getyAxisPoint() - target.getY());
			if(result > 0){
				if(target.getX()  < tower.getxAxisPoint()){ 
					tower.setCurrentDirection(0);
					tower.setCurrentFrame(3);
				}else if(target.getX() > tower.getxAxisPoint()){ 								
					tower.setCurrentDirection(1);
					tower.setCurrentFrame(1);
				}else{
					tower.setCurrentDirection(1);
					tower.setCurrentFrame(0);
				}
			}else{
				if(target.getX()  < tower.getxAxisPoint()){
					tower.setCurrentDirection(0);
					tower.setCurrentFrame(1);
				}else if(target.getX() > tower.getxAxisPoint()){
					tower.setCurrentDirection(1);
					tower.setCurrentFrame(3);
				}else{
					tower.setCurrentDirection(0);
					tower.setCurrentFrame(0);
				}
			}	
	}
	/**
	 * Mirrors the Y variant with the axes swapped: the target's side first decides the direction,
	 * then its height above or below the tower picks frame 3 or 1. A target on the same row gets
	 * frame 2.
	 */
	public static void setTowerDirectionDependingOnX(IEnemy target, ITower tower){
		final	int result = (int) (tower.getxAxisPoint() - target.getX());		
				if(result > 0){
					if(target.getY() < tower.getyAxisPoint()){ 
						tower.setCurrentDirection(0);
						tower.setCurrentFrame(3);
					}else if(target.getY() > tower.getyAxisPoint()){ 				
						tower.setCurrentDirection(0);
						tower.setCurrentFrame(1);
					}else{
						tower.setCurrentDirection(0);
						tower.setCurrentFrame(2);
					}
				}else{
					if(target.getY() < tower.getyAxisPoint()){
						tower.setCurrentDirection(1);
						tower.setCurrentFrame(1);
					}else if(target.getY() > tower.getyAxisPoint()){
						tower.setCurrentDirection(1);
						tower.setCurrentFrame(3);
					}else{
						tower.setCurrentDirection(1);
						tower.setCurrentFrame(2);
					}
				}	
	}
		
	/**
	 * A new scaled bitmap is created and stored on the tower on every call. The touch test later
	 * reads it back for its hit area.
	 */
	public static void drawSellIcon(Canvas canvas, ITower tower){ 	
		tower.setScaledSellIcon(Bitmap.createScaledBitmap(sellIcon, scale.getScaledWidthForIcons(), 
				scale.getScaledHeightForIcons(), true));
		Rect sourceRectangular = new Rect(0, 0, 
				tower.getScaledSellIcon().getWidth(), 
				tower.getScaledSellIcon().getHeight());
		if(tower.getScaledSellIcon() != null){			
			if(tower.getyAxisPoint() >= Grid.getHeightOfTheCell() && 
					tower.getyAxisPoint() <= 2 * Grid.getHeightOfTheCell()){
				// The destination is half the scaled icon's size in each direction, and the source
				// covers the whole icon, so the icon is drawn shrunk by half. In this row band it
				// sits to the right of the tower, raised by a quarter icon offset.
				Rect destinationRectangular = new Rect( 
				(int) tower.getxAxisPoint() + scale.scaledXPointForIcons() * 2, 
				(int) tower.getyAxisPoint() - scale.scaledYPointForIcons() / 4,
				(int) tower.getxAxisPoint() + scale.scaledXPointForIcons() * 2 
				+ tower.getScaledSellIcon().getWidth() / 2, 
				(int) tower.getyAxisPoint() - scale.scaledYPointForIcons() / 4 
				+ tower.getScaledSellIcon().getHeight() / 2);
				canvas.drawBitmap(tower.getScaledSellIcon(), sourceRectangular, 
								  destinationRectangular, null);				
			}else{
				// Outside the band the sell icon sits one icon offset to the left and half an
				// offset below the tower's point.
				Rect destinationRectangular = new Rect( 
				(int) tower.getxAxisPoint() - scale.scaledXPointForIcons(), 
				(int) tower.getyAxisPoint() + scale.scaledYPointForIcons() / 2,
				(int) tower.getxAxisPoint() - scale.scaledXPointForIcons() 
				+ tower.getScaledSellIcon().getWidth() / 2, 
				(int) tower.getyAxisPoint() + scale.scaledYPointForIcons() / 2 
				+ tower.getScaledSellIcon().getHeight() / 2);
				canvas.drawBitmap(tower.getScaledSellIcon(), sourceRectangular, 
								  destinationRectangular, null);
			}
		}
	}
	
	/**
	 * Uses the same half-size drawing and row band test as drawSellIcon, but places the icon on
	 * the other side so the two do not overlap.
	 */
	public static void drawUpgradeIcon(Canvas canvas, ITower tower){	
		tower.setScaledUpgradeIcon(Bitmap.createScaledBitmap(upgradeIcon, scale.getScaledWidthForIcons(), 
				scale.getScaledHeightForIcons(), true));		
		Rect sourceRectangular = new Rect(0, 0, 
				tower.getScaledUpgradeIcon().getWidth(), 
				tower.getScaledUpgradeIcon().getHeight());
		if(tower.getScaledUpgradeIcon() != null){			
			Rect destinationRectangular;
			if(tower.getyAxisPoint() >= Grid.getHeightOfTheCell() && 
					tower.getyAxisPoint() <= 2 * Grid.getHeightOfTheCell()){
				// In the band the upgrade icon is four offsets to the left of the tower, on the
				// same height as the sell icon.
				destinationRectangular = new Rect( 
				(int) tower.getxAxisPoint() - scale.scaledXPointForIcons() * 4, 
				(int) tower.getyAxisPoint() - scale.scaledYPointForIcons() / 4,
				(int) tower.getxAxisPoint() - scale.scaledXPointForIcons() * 4 
				+ tower.getScaledUpgradeIcon().getWidth() / 2, 
				(int) tower.getyAxisPoint() - scale.scaledYPointForIcons() / 4 
				+ tower.getScaledUpgradeIcon().getHeight() / 2);	
				canvas.drawBitmap(tower.getScaledUpgradeIcon(), sourceRectangular, 
						  destinationRectangular, null);				
			}else{
				// Outside the band it sits one offset left and one full offset above the tower,
				// directly above the sell icon's column.
				destinationRectangular = new Rect( 
				(int) tower.getxAxisPoint() - scale.scaledXPointForIcons(), 
				(int) tower.getyAxisPoint() - scale.scaledYPointForIcons(),
				(int) tower.getxAxisPoint() - scale.scaledXPointForIcons() 
				+ tower.getScaledUpgradeIcon().getWidth() / 2, 
				(int) tower.getyAxisPoint() - scale.scaledYPointForIcons() 
				+ tower.getScaledUpgradeIcon().getHeight() / 2);
				canvas.drawBitmap(tower.getScaledUpgradeIcon(), sourceRectangular, 
								  destinationRectangular, null);
			}	
			// The deny circle may be painted twice in one call, at the cap and after a refusal,
			// and the result looks the same.
			if(tower.getNumberOfAllowedUpgrades() == MAXIMUM_UPGRADES){
				drawUpgradeDeny(canvas, destinationRectangular);
			}
			if(hasEnoughMoney == false){
				drawUpgradeDeny(canvas, destinationRectangular);
			}
			// Resetting here means a refused upgrade is shown on the next draw only.
			hasEnoughMoney = true;	
		}
	}
	
	/**
	 * Returns true when the touch hit an icon and the sale or upgrade was attempted. Otherwise it
	 * returns false, after clearing both icons if they were set. Each test uses the same rectangle
	 * as the matching draw call, so changes to placement must be made in both places.
	 */
	public static boolean checkSellAndUpgradeIconsForTouch(float x, float y, ITower tower){
		boolean isIconTouched = true;
		// Both icons are only present after both draw methods have run for this tower.
		if(tower.getScaledSellIcon() != null && tower.getScaledUpgradeIcon() != null){
			if(tower.getyAxisPoint() >= Grid.getHeightOfTheCell() && 
					tower.getyAxisPoint() <= 2 * Grid.getHeightOfTheCell()){					
				if( x >=  (int) tower.getxAxisPoint() + scale.scaledXPointForIcons() * 2 && 			    
					x <= (int) tower.getxAxisPoint() + scale.scaledXPointForIcons() * 2 
					+ tower.getScaledSellIcon().getWidth() / 2 &&
					y >= (int) tower.getyAxisPoint() - scale.scaledYPointForIcons() / 4 && 
					y <= (int) tower.getyAxisPoint() - scale.scaledYPointForIcons() / 4 
					+ tower.getScaledSellIcon().getHeight() / 2){
						sellTower(tower);
						return isIconTouched;
				}else if(x >=  (int) tower.getxAxisPoint() - scale.scaledXPointForIcons() * 4 && 			    			
     				x <= (int) tower.getxAxisPoint() - scale.scaledXPointForIcons() * 4 
     				+ tower.getScaledUpgradeIcon().getWidth() / 2 && 
     				y >=  (int) tower.getyAxisPoint() - scale.scaledYPointForIcons() / 4 && 
     				y <=  (int) tower.getyAxisPoint() - scale.scaledYPointForIcons() / 4 
    				+ tower.getScaledUpgradeIcon().getHeight() / 2){    			
					upgradeTower(tower);
					return isIconTouched;
				}
			}else{
				if(x >=  tower.getxAxisPoint() - scale.scaledXPointForIcons() && 			    
						x <= (int) tower.getxAxisPoint() - scale.scaledXPointForIcons() 
						+ tower.getScaledSellIcon().getWidth() / 2 && 
						y >=  (int) tower.getyAxisPoint() + scale.scaledYPointForIcons() / 2 && 
						y <=  (int) tower.getyAxisPoint() + scale.scaledYPointForIcons() / 2 
    					+ tower.getScaledSellIcon().getHeight() / 2){    			
						sellTower(tower);
						return isIconTouched;
				}else if(x >=  tower.getxAxisPoint() - scale.scaledXPointForIcons() && 			    			
     					x <= (int) tower.getxAxisPoint() - scale.scaledXPointForIcons() 
     					+ tower.getScaledUpgradeIcon().getWidth() / 2 && 
     					y >=  (int) tower.getyAxisPoint() - scale.scaledYPointForIcons() && 
     					y <= (int) tower.getyAxisPoint() - scale.scaledYPointForIcons() 
	    				+ tower.getScaledUpgradeIcon().getHeight() / 2){    			
						upgradeTower(tower);
						return isIconTouched;
				}	
			}
			// A touch outside both icons closes the icon pair, so it stops counting as touchable
			// until it is drawn again.
			tower.setScaledSellIcon(null);
			tower.setScaledUpgradeIcon(null);
			isIconTouched = false;			
		}else{
			isIconTouched = false;
		}
		return isIconTouched;
	}	
	
	/**
	 * The circle is centred on the icon rectangle, with a radius of half its width, so it fits
	 * inside the half-size icon.
	 */
	private static void drawUpgradeDeny(Canvas canvas, Rect destinationRectangular){		
		Paint circlePaint = new Paint();
		circlePaint.setColor(Color.parseColor(UPGRADE_DENY_COLOR));
		canvas.drawCircle(destinationRectangular.exactCenterX(), destinationRectangular.exactCenterY(), 
		destinationRectangular.width() / 2, circlePaint);
	}
	
	/**
	 * An upgrade costs the tower price plus 50. At a price of 100 the player needs at least 150
	 * and keeps money minus 150. Refusal for lack of money or for reaching the cap both set
	 * hasEnoughMoney to false.
	 */
	private static void upgradeTower(ITower tower){		
		if(GameBoard.getCurrentPlayer().getMoney() >= (tower.getPrice() + UPGRADE_EXTRA_COST)
				&& tower.getNumberOfAllowedUpgrades() < MAXIMUM_UPGRADES){			
			int restOfMoney = GameBoard.getCurrentPlayer().getMoney() - (tower.getPrice() + UPGRADE_EXTRA_COST);
			GameBoard.getCurrentPlayer().setMoney(restOfMoney);
			tower.setDamage(tower.getDamage() + DAMAGE_UPGRADE);
			tower.setShootingSpeed(tower.getShootingSpeed() - SHOOTING_SPEED_UPGRADE);
			// The range is first multiplied by the scale factor and then raised by 50. At range
			// 100 and factor 1.5 the new range is 200.
			tower.setRange     	  (tower.getRange() * scale.getScaleFactorForRange() + 
																RANGE_UPGRADE);
			tower.setNumberOfAllowedUpgrades(tower.getNumberOfAllowedUpgrades() + 1);			
		}else{
			hasEnoughMoney = false;
		}							
	}
		
	/**
	 * Selling flags the tower, stops its shooting thread, refunds half the price and frees its
	 * grid cell.
	 */
	private static void sellTower(ITower tower){
		tower.setSold(true);
		tower.getStartShootingThread().stopShooting();
		// Integer division rounds the refund down: a price of 75 returns 37.
		int newMoney = GameBoard.getCurrentPlayer().getMoney() + tower.getPrice() / 2;
		GameBoard.getCurrentPlayer().setMoney(newMoney);
		Grid.emptyCell(tower.getxAxisPoint(), tower.getyAxisPoint());
	}
}
