/*
 * Action names that PlayUtil puts on intents and that PlayService.onStartCommand switches on; both
 * sides must use the same strings.
 */
package com.quarero.healthclass.play;

public interface PlayActions {

	public static final String ACTION_CONFIRM_PLAY = "confirmPlay";

	public static final String ACTION_PAUSE = "pause";

	public static final String ACTION_PLAY = "play";

	public static final String ACTION_RESUME = "resume";

	public static final String ACTION_SAVE_ENTER_STATE = "saveEnterState";

	public static final String ACTION_STOP = "stop";

}
