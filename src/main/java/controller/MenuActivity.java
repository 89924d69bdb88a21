/*
 * Shows the fullscreen start menu with menu music and three buttons: Start, Quit, and a level
 * button that only shows a message. Start clears the shared game data, then runs a timed sequence
 * on the main thread. The door background opens frame by frame, the view zooms onto a close-up
 * door image with its own sound, that image fades to black frame by frame, and GameBoardActivity
 * is launched. Each step is a delayed post, so the delays in the click listener and in the two
 * frame helpers together decide the order.
 */
package controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanvinix.injustice.R;

import model.DataHolder;
import model.utils.Sounds;

public class MenuActivity extends FragmentActivity {

	/**
	 * Read from the platform's short animation time at the end of onCreate. Only zoomImage uses
	 * it, at least 2040 ms after a click, so it is always set by then.
	 */
	private int mShortAnimationDuration;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Holds the three Start-sequence posts so onDestroy can drop them; the two frame helpers post
	 * on their own Handlers instead.
	 */
	private final Handler startHandler = new Handler();
	/**
	 * Base offset for the door frames; each later frame adds 200 ms.
	 */
	private static final int DELAY_TIME_FOR_DOOR_OPENING = 200;
	/**
	 * Base offset for the fade frames, counted from when fadeScreenBeforeMainActivity runs, not
	 * from the click.
	 */
	private static final int DELAY_TIME_FADE_AWAY = 1240;

	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been set.
		setFullScreen();
		
		Sounds.setInstanceOfSounds(this);
		Sounds.playSoundOnMenu();

		setContentView(R.layout.menu_activity);
		setScreenWidthAndHeight();

		Button startBtn = (Button) findViewById(R.id.startbtn);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins are fractions of the screen size. For 1920x1080 the left margin is
		// (int)(1920/2.335)=822 and the top is 720; for 800x480 they are (int)(800/2.51)=318 and
		// 300.
		if (screenWidth > 1200){
			params.setMargins((int) (screenWidth / 2.335),
					(int) (screenHeight / 1.5), 0, 0);
		}else{	
			params.setMargins((int) (screenWidth /2.51), (int) (screenHeight / 1.6), 0, 0);
		}

		startBtn.setLayoutParams(params);

		// Same view as startBtn, kept in a final local so the listener and its posted runnables
		// can refer to it.
		final View startbtn = findViewById(R.id.startbtn);
		startbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				DataHolder.clearData();
				// Hiding the button keeps a second click from scheduling the sequence again.
				startbtn.setVisibility(View.GONE);
				// Door frames show at 200, 400, 600 and 800 ms after the click.
				animationBackground();
				startHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Sounds.stopSoundOnMenu();
						MediaPlayer fadeAwayPlayer = MediaPlayer.create(
								MenuActivity.this, R.raw.testfadeaway);
						// The player is kept nowhere else, so it releases itself once the sound
						// finishes.
						fadeAwayPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer player) {
								player.release();
							}
						});
						fadeAwayPlayer.start();
						// Zooms from the Start button's bounds onto the whole container.
						zoomImage(startbtn, R.drawable.zoomedcastledoor);
					}
				}, 2040);
				startHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Fade frames land 1240 to 2640 ms after this call, so 5280 to 6680 ms
						// after the click, and the black frame shows just before the launch at
						// 6840.
						fadeScreenBeforeMainActivity();
					}
				}, 4040);
				startHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent myIntent = new Intent(MenuActivity.this,
								GameBoardActivity.class);
						startActivity(myIntent);
						// Removes the menu from the back stack, so Back from the game does not
						// return to it.
						finish();
					}
				}, 6840);
			}
		});

		Button quitbtn = (Button) findViewById(R.id.quitbtn);
		quitbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Ends the whole app process instead of finishing only this activity.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});

		Button levelbtn = (Button) findViewById(R.id.levelbtn);
		levelbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Toast.makeText(getApplicationContext(),
						"You have to finish level 1 first !!! Press Start for level 1  =)",
						Toast.LENGTH_LONG).show();
			}
		});
		mShortAnimationDuration = getResources().getInteger(
				android.R.integer.config_shortAnimTime);
	}

	/**
	 * Animates the expanded image from the thumbnail's bounds to the container's. Both rects are
	 * first made relative to the container. The start rect is then widened on the axis that is too
	 * narrow, so it has the container's aspect ratio and one uniform scale fits it.
	 */
	private void zoomImage(View thumbView, int id){
		final ImageView expandedImageView = (ImageView) findViewById(R.id.expanded_image);
		expandedImageView.setImageResource(id);

		final Rect startBounds = new Rect();
		final Rect finalBounds = new Rect();
		final Point globalOffset = new Point();
		thumbView.getGlobalVisibleRect(startBounds);
		findViewById(R.id.container).getGlobalVisibleRect(finalBounds, globalOffset);
		startBounds.offset(-globalOffset.x, -globalOffset.y);
		finalBounds.offset(-globalOffset.x, -globalOffset.y);
		float startScale;
		// The comparison picks which side to stretch. Example: a 200x100 thumb and a 1000x600
		// container give 1.67, which is not above 2. So startScale=200/1000=0.2, startHeight=120,
		// and top and bottom each move out by 10.
		if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds
				.width() / startBounds.height()) {
			startScale = (float) startBounds.height() / finalBounds.height();
			float startWidth = startScale * finalBounds.width();
			float deltaWidth = (startWidth - startBounds.width()) / 2;
			// Compound assignment to the int Rect fields truncates the float delta.
			startBounds.left -= deltaWidth;
			startBounds.right += deltaWidth;
		} else {
			startScale = (float) startBounds.width() / finalBounds.width();
			float startHeight = startScale * finalBounds.height();
			float deltaHeight = (startHeight - startBounds.height()) / 2;
			startBounds.top -= deltaHeight;
			startBounds.bottom += deltaHeight;
		}
		thumbView.setAlpha(0f);
		expandedImageView.setVisibility(View.VISIBLE);
		// Pivot at the top-left so the scaling grows from the same corner that the X and Y
		// animations move.
		expandedImageView.setPivotX(0f);
		expandedImageView.setPivotY(0f);
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(expandedImageView, View.X,
				startBounds.left, finalBounds.left))
				.with(ObjectAnimator.ofFloat(expandedImageView, View.Y,
						startBounds.top, finalBounds.top))
				.with(ObjectAnimator.ofFloat(expandedImageView,
						View.SCALE_X, startScale, 1f))
				.with(ObjectAnimator.ofFloat(expandedImageView,
						View.SCALE_Y, startScale, 1f));
		set.setDuration(mShortAnimationDuration);
		set.setInterpolator(new DecelerateInterpolator());
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
			}
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		set.start();
	}
	
	/**
	 * Swaps the expanded image through seven fade frames and then a black one, 200 ms apart,
	 * starting DELAY_TIME_FADE_AWAY after the call.
	 */
	private void fadeScreenBeforeMainActivity(){
		final ImageView imageFadeAway = (ImageView) findViewById(R.id.expanded_image);
		Handler handler = new Handler();
		// The loop and switch post one frame per case; the index only chooses the drawable and the
		// delay.
		for (int i = 0; i < 8; i++) {
			switch (i) {
			case 0:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						imageFadeAway
								.setImageResource(R.drawable.zoomedcastledoor1fadeaway);
					}
				}, DELAY_TIME_FADE_AWAY);
				break;
			case 1:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						imageFadeAway
								.setImageResource(R.drawable.zoomedcastledoor2fadeaway);
					}
				}, DELAY_TIME_FADE_AWAY + 200);
				break;
			case 2:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						imageFadeAway
								.setImageResource(R.drawable.zoomedcastledoor3fadeaway);
					}
				}, DELAY_TIME_FADE_AWAY + 400);
				break;
			case 3:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						imageFadeAway
								.setImageResource(R.drawable.zoomedcastledoor4fadeaway);
					}
				}, DELAY_TIME_FADE_AWAY + 600);
				break;
			case 4:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						imageFadeAway
								.setImageResource(R.drawable.zoomedcastledoor5fadeaway);
					}
				}, DELAY_TIME_FADE_AWAY + 800);
				break;
			case 5:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						imageFadeAway
								.setImageResource(R.drawable.zoomedcastledoor6fadeaway);
					}
				}, DELAY_TIME_FADE_AWAY + 1000);
				break;
			case 6:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						imageFadeAway
								.setImageResource(R.drawable.zoomedcastledoor7fadeaway);
					}
				}, DELAY_TIME_FADE_AWAY + 1200);
				break;
			case 7:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						imageFadeAway
								.setImageResource(R.drawable.zoomedcastledoorblackfadeaway);
					}
				}, DELAY_TIME_FADE_AWAY + 1400);
				break;
			default:
				break;
			}
		}
	}

	private void setScreenWidthAndHeight() {
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		// Size is in pixels of the default display, taken once in onCreate before the button
		// margins use it.
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
	}

	/**
	 * Cycles the container background through three door frames and then the open-door image.
	 */
	private void animationBackground() {
		final RelativeLayout containerLayout = (RelativeLayout) findViewById(R.id.container);
		Handler handler = new Handler();
		for (int i = 0; i < 4; i++) {
			switch (i) {
			case 0:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						containerLayout.setBackgroundResource(R.drawable.animationdoor1);
					}
				}, DELAY_TIME_FOR_DOOR_OPENING);
				break;
			case 1:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						containerLayout.setBackgroundResource(R.drawable.animationdoor2);
					}
				}, DELAY_TIME_FOR_DOOR_OPENING + 200);
				break;
			case 2:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						containerLayout.setBackgroundResource(R.drawable.animationdoor3);
					}
				}, DELAY_TIME_FOR_DOOR_OPENING + 400);
				break;
			case 3:
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						containerLayout.setBackgroundResource(R.drawable.opendoorbg);
					}
				}, DELAY_TIME_FOR_DOOR_OPENING + 600);
				break;
			default:
				break;
			}
		}
	}

	private void setFullScreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Finishing on pause means leaving the menu, including the launch into the game, destroys
		// it.
		Sounds.pauseSoundOnMenu();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Starts menu music each time the menu comes to the front, including right after onCreate.
		Sounds.playSoundOnMenu();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		finish();
		// A game that Start scheduled no longer opens once the menu is gone.
		startHandler.removeCallbacksAndMessages(null);
		// Stops every tower's shooting thread and empties enemies, towers, wave threads, grid and
		// map, the same reset the Start click performs.
		DataHolder.clearData();
	}
}
