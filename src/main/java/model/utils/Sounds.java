/*
 * Global game audio: one shared pool plays the short blast effect, and one player handles menu
 * music. setInstanceOfSounds must run once before any play or pause call, because it loads both
 * sounds.
 */
package model.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.lanvinix.injustice.R;

public class Sounds {

	private static MediaPlayer menuMusic;
	private static SoundPool sounds;
	private static Sounds sound = null;
	private static int blast;
	static {
		// The pool plays up to ten streams at once.
		sounds = new SoundPool (10, AudioManager.STREAM_MUSIC, 0);
	}
	
	
	public static void setInstanceOfSounds(Context context){
		if(sound == null){
			sound = new Sounds(context);
		}
	}
	public static Sounds getInstanceOfSounds(){
		return sound;
	}
	/**
	 * Writes the static fields, so the sounds exist only after the single instance has been
	 * created.
	 */
	private Sounds(Context context){
		blast = sounds.load(context, R.raw.blast_sound, 1);
		menuMusic = MediaPlayer.create(context, R.raw.backinblackmenu);
	}
	
	
	
	public static void playSoundOnShoot(){
		// Plays at full volume in both channels, without looping, at 1.5 times normal rate.
		sounds.play(blast, 1, 1, 0, 0, 1.5f);
	}
	
	public static void playSoundOnMenu(){
		menuMusic.start();
	}	
	
	public static void pauseSoundOnMenu(){
		menuMusic.pause();
	}		
	
	public static void stopSoundOnMenu(){
		// Paused and rewound, not stopped: a stopped player can neither pause nor start again.
		menuMusic.pause();
		menuMusic.seekTo(0);
	}
}
