package model.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import controller.GameBoard;

/**
 * The pause menu. Opening it stops the game; Resume sets it going again, and Sound switches the
 * shot sound on or off without closing the menu.
 */
public class PauseMenuDialog {

	/**
	 * StartShootingThread plays the shot sound while this is false, so the game starts with sound.
	 */
	private static boolean isMute = false;

	public static void createMsgDialog(Activity activity, final GameBoard gameBoard) {
		gameBoard.shutDown();
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("Pause")
				.setCancelable(false)
				.setPositiveButton("Resume", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// startUp only makes the new game thread; surfaceCreated starts it.
						gameBoard.startUp();
						gameBoard.surfaceCreated(gameBoard.getHolder());
					}
				})
				.setNeutralButton("Sound", null)
				.show();
		// Set after show, so that the Sound button does not close the menu.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						isMute = !isMute;
					}
				});
	}

	public static boolean isMute() {
		return isMute;
	}
}
