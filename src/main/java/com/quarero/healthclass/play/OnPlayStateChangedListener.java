/*
 * Receives the player's current playing flag whenever PlayService reports a change.
 */
package com.quarero.healthclass.play;

public interface OnPlayStateChangedListener {

	public void onPlayStateChanged(boolean isPlaying);

}
