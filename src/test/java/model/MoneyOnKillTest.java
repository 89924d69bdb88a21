/*
 * Checks that `MoneyOnKill.moneyOnKill` adds each enemy type's reward to the current player's
 * money.
 */
package model;

import static org.junit.Assert.assertEquals;

import controller.GameBoard;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import model.enemies.ArmoredEnemy;
import model.enemies.Boss;
import model.enemies.HeavyEnemy;
import model.enemies.IEnemy;
import model.enemies.SpeedEnemy;
import model.utils.Speed;

@RunWith(RobolectricTestRunner.class)
public class MoneyOnKillTest {

	@Test
	public void eachKillPaysTheRewardsOfItsTypes() {
		// Building a board creates the current player whose money changes.
		new GameBoard(RuntimeEnvironment.getApplication());
		IEnemy[] killed = { new HeavyEnemy(1, 1, new Speed(), 0, null, new ArrayList<>()),
				new SpeedEnemy(1, 1, new Speed(), 0, null, new ArrayList<>()),
				new ArmoredEnemy(1, 1, new Speed(), 0, 0, null, new ArrayList<>()),
				new Boss(1, 1, new Speed(), 0, 0, null, new ArrayList<>()) };
		// A boss is also an armored enemy, so it pays both rewards.
		int[] rewards = { 75, 35, 50, 100 + 50 };
		for (int i = 0; i < killed.length; i++) {
			// Money is read before each kill, so every step checks one reward alone and not a
			// running total.
			int money = GameBoard.getCurrentPlayer().getMoney();
			MoneyOnKill.moneyOnKill(killed[i]);
			assertEquals(money + rewards[i], GameBoard.getCurrentPlayer().getMoney());
		}
	}
}
