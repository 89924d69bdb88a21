/*
 * Handles one screen tap at (x, y) on the board. A tap on a tower's sell or upgrade icon returns
 * false and is left to other code. A tap on a tower marks that its range is drawn, and a tap on
 * the enemy path is ignored. A tap on open ground opens the tower selection dialog, where a chosen
 * tower is bought only if the player can afford it and is placed at a grid point. The range flag
 * is static, so consecutive taps handled by separate instances affect each other.
 */
package model;

import android.app.Activity;
import android.content.Context;

import com.lanvinix.injustice.R;

import controller.GameBoard;

import model.enums.Towers;
import model.surface.Grid;
import model.surface.Map;
import model.surface.ScreenPoint;
import model.towers.ITower;
import model.towers.TowerSpriteSupplier;
import model.utils.CustomDialogMenuForTowerSelection;

public class OnTouch {

	private float x;
	private float y;
	private Context context;
	/**
	 * Static so it outlives each OnTouch instance: a tower tap sets it, and the next tap on open
	 * ground only clears it instead of opening the menu, so the first tap away from a tower
	 * dismisses its range.
	 */
	private static boolean isDrawnARange;
	private CustomDialogMenuForTowerSelection towerSelectionDialogMenu;

	public OnTouch(float x, float y,Context context) {
		this.setX(x);
		this.setY(y);
		this.setContext(context);
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		towerSelectionDialogMenu = new CustomDialogMenuForTowerSelection((Activity)this.getContext());
	}

	/**
	 * Returns false only when a sell or upgrade icon was hit; every other path returns true.
	 */
	public boolean onTouch() {
		boolean isTowerTouched = false;
		boolean isIconTouched = true;
		//if there is no towers in CopyOnWriteArrayList so we will open the tower selection menu
		if (!DataHolder.getTowers().isEmpty()){
		for(ITower tempTower : DataHolder.getTowers()){
			// All towers' icons are checked before any tower body, so icons take priority over
			// towers.
			isIconTouched = TowerSpriteSupplier.checkSellAndUpgradeIconsForTouch(x,y,tempTower);
			if (isIconTouched){
				return false;
			}
		}
		// There is no break, so every tower is tested and any hit sets both flags.
		for (ITower tempTower : DataHolder.getTowers()) {
			if (tempTower.checkIfTheTowerIsTouched(x, y)) {
				isTowerTouched = true;
				isDrawnARange = true;
			}
		}
		}
		// Each consecutive pair of path points forms a segment. A tap on any segment returns
		// early, so nothing is placed on the path and the range flag is left unchanged.
		for (int i = 0; i < Map.getPath().size()-1; i++) {
			if(Map.getPath().get(i).isOnThePath(x,y,Map.getPath().get(i+1))){
				return true;
			}
		}
		// Example: a tower was tapped before and this tap lands on empty ground, so isTowerTouched
		// is false and isDrawnARange is true. The flag is cleared and no menu opens; the next
		// empty tap opens it.
		if (DataHolder.getTowers().isEmpty() || !isTowerTouched) {
			if (!isDrawnARange) {
				showDialogMenuForTowerSelection(x,y);
			}else{
				isDrawnARange = false;
			}
		}
		return true;
	}

	/**
	 * The callback runs when the dialog reports a choice: results 1, 2 and 3 map to fire, laser
	 * and frost towers, and any other result does nothing.
	 */
	private void showDialogMenuForTowerSelection(final float x, final float y) {
		towerSelectionDialogMenu.setDialogResult(new CustomDialogMenuForTowerSelection.OnMyDialogResult(){
			@Override
			public void finish(int result) {
				int towerCost;
				switch (result) {
				case 1:
					// The cost is read from a string resource; Integer.parseInt throws
					// NumberFormatException if it is not a plain integer.
					towerCost = Integer.parseInt(GameBoard.getRes().getString(R.string.tower1Cost));
					if (GameBoard.getCurrentPlayer().getMoney() >= towerCost) {
						// A null grid point means no tower is built and no money is taken.
						ScreenPoint screenPoint = Grid.getTowerPoint(x, y);
						if (screenPoint != null) {
							DataHolder.addTower(Factory.getTower(Towers.FIRE_TOWER,screenPoint.getxPoint(), screenPoint.getyPoint(), DataHolder.getEnemies()));
							// Money is deducted only after the tower has been added.
							decreaseMoneyWhenSetTower(towerCost);
						}
					}
					break;
				case 2:
					towerCost = Integer.parseInt(GameBoard.getRes().getString(R.string.tower2Cost));
					if (GameBoard.getCurrentPlayer().getMoney() >= towerCost) {
						ScreenPoint screenPoint = Grid.getTowerPoint(x, y);
						if (screenPoint != null) {
							DataHolder.addTower(Factory.getTower(Towers.LASER_TOWER,screenPoint.getxPoint(), screenPoint.getyPoint(), DataHolder.getEnemies()));
							decreaseMoneyWhenSetTower(towerCost);
						}
					}
					break;
				case 3:
					towerCost = Integer.parseInt(GameBoard.getRes().getString(R.string.tower3Cost));
					if (GameBoard.getCurrentPlayer().getMoney() >= towerCost) {
						ScreenPoint screenPoint = Grid.getTowerPoint(x, y);
						if (screenPoint != null) {
							DataHolder.addTower(Factory.getTower(Towers.FROST_TOWER,screenPoint.getxPoint(), screenPoint.getyPoint(), DataHolder.getEnemies()));
							decreaseMoneyWhenSetTower(towerCost);
						}
					}				
				}
			}
		});
		towerSelectionDialogMenu.show();	
	}

	/**
	 * No lower bound is checked here; each caller first requires money >= cost.
	 */
	private void decreaseMoneyWhenSetTower(int towerCost) {
		GameBoard.getCurrentPlayer().setMoney(
				GameBoard.getCurrentPlayer().getMoney() - towerCost);	
	}

	/**
	 * @return the x
	 */
	public float getX() {
		return x;
	}

	/**
	 * @return the y
	 */
	public float getY() {
		return y;
	}

	/**
	 * @param x
	 *            value x need to be set
	 */
	public void setX(float x) {
		this.x = x;
	}

	/**
	 * @param y
	 *            the y to set
	 */
	public void setY(float y) {
		this.y = y;
	}

	/**
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(Context context) {
		this.context = context;
	}
}
