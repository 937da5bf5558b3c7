/*
 * Static helpers that send one PlayActions action to PlayService through an explicit intent and
 * startService. The service is created if it is not running, and handles each intent in
 * onStartCommand.
 */
package com.quarero.healthclass.play;

import android.content.Context;
import android.content.Intent;

public class PlayUtil {

	/**
	 * Used by the mobile-network prompt to play the URL that PlayService saved earlier.
	 */
	public static void confirmPlay(Context context) {
		Intent intent = new Intent(context, PlayService.class);
		intent.setAction(PlayActions.ACTION_CONFIRM_PLAY);
		context.startService(intent);
	}

	public static void pause(Context context) {
		Intent intent = new Intent(context, PlayService.class);
		intent.setAction(PlayActions.ACTION_PAUSE);
		context.startService(intent);
	}

	public static void play(Context context, String url) {
		Intent intent = new Intent(context, PlayService.class);
		intent.setAction(PlayActions.ACTION_PLAY);
		// The "url" key must match the extra name that PlayService reads.
		intent.putExtra("url", url);
		context.startService(intent);
	}

	public static void resume(Context context) {
		Intent intent = new Intent(context, PlayService.class);
		intent.setAction(PlayActions.ACTION_RESUME);
		context.startService(intent);
	}

	public static void saveEnterState(Context context) {
		Intent intent = new Intent(context, PlayService.class);
		intent.setAction(PlayActions.ACTION_SAVE_ENTER_STATE);
		context.startService(intent);
	}

	public static void stop(Context context) {
		Intent intent = new Intent(context, PlayService.class);
		intent.setAction(PlayActions.ACTION_STOP);
		context.startService(intent);
	}

}
