package model;

import controller.GameBoard;

import model.enemies.ArmoredEnemy;
import model.enemies.Boss;
import model.enemies.HeavyEnemy;
import model.enemies.IEnemy;
import model.enemies.SpeedEnemy;

/** Class that handles of how much money you get when you kill a enemy
 * 
 */

public class MoneyOnKill {
	
	private static Player currentPlayer;
	
	public static void moneyOnKill(IEnemy enemy){
	
		// The checks are independent, so an enemy matching several types would earn the sum. Types
		// not listed earn nothing.
		if (enemy instanceof HeavyEnemy)
			addMoney(75);
		if (enemy instanceof SpeedEnemy)
			addMoney(35);
		if (enemy instanceof Boss)
			addMoney(100);
		if (enemy instanceof ArmoredEnemy)
			addMoney(50);
		
	}
	
	private static void addMoney(int money){
		// The player is fetched again on every award.
		currentPlayer = GameBoard.getCurrentPlayer();
		int newMoney = currentPlayer.getMoney() + money;
		//update money
		currentPlayer.setMoney(newMoney);
	}

}
