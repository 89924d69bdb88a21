/*
 * Launches the app as the system would and checks the main menu: its window, where its buttons
 * sit, its music, and what the Level and Quit buttons do. Each test starts its own launcher
 * activity through GameTestSupport.launchApp, which also records every MediaPlayer, so the menu
 * music can be found by its raw resource.
 */
package controller;

import static controller.GameTestSupport.launchApp;
import static controller.GameTestSupport.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lanvinix.injustice.R;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuActivityTest {

	@Test
	public void launcherOpensFullScreenMenuWhoseMusicPausesWithIt() throws Exception {
		ActivityController<? extends Activity> controller = launchApp();
		Activity menu = controller.get();
		assertTrue(menu instanceof MenuActivity);
		assertTrue((menu.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		RelativeLayout.LayoutParams start = (RelativeLayout.LayoutParams) menu
				.findViewById(R.id.startbtn).getLayoutParams();
		// On the 800x480 screen the expected margins are (int)(800 / 2.51) = 318 from the left and
		// (int)(480 / 1.6) = 300 from the top.
		assertEquals((int) (800 / 2.51), start.leftMargin);
		assertEquals((int) (480 / 1.6), start.topMargin);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.levelbtn).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.quitbtn).getVisibility());
		assertTrue(player(R.raw.backinblackmenu).isPlaying());

		// Pausing the menu must stop its music and also finish the activity.
		controller.pause();
		assertFalse(player(R.raw.backinblackmenu).isPlaying());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void levelButtonSaysLevelOneComesFirst() throws Exception {
		launchApp().get().findViewById(R.id.levelbtn).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("finish level 1 first"));
	}

	@Test
	public void quitButtonEndsTheProcess() throws Exception {
		Activity menu = launchApp().get();
		// This manager allows every permission except exit. The Quit button's System.exit then
		// becomes a SecurityException that carries its status, and the JVM running the tests stays
		// alive.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			menu.findViewById(R.id.quitbtn).performClick();
			fail("Quit did not exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Removed in finally, so the manager cannot leak into other tests even when an
			// assertion fails.
			System.setSecurityManager(null);
		}
		// Besides exiting with status 0, Quit kills the app's own process, which Robolectric
		// records.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
