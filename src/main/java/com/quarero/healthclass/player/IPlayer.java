/*
 * Player contract covering lifecycle, playback of a LastPlayRecord, seeking and callback
 * registration. Status codes 0 stopped, 1 playing and 2 preparing are passed to callbacks.
 */
package com.quarero.healthclass.player;

public interface IPlayer {

    int STATUS_PLAYING = 1;

    int STATUS_PREPARING = 2;

    int STATUS_STOPED = 0;

    void destroy();

    void init();

    void initUI();

    boolean isPlaying();

    void play(LastPlayRecord record);

    void playIndex(int index, LastPlayRecord record);

    void registerCallback(PlayerCallback callback);

    void seekTo(int pos);

    void stop();

    void unregisterCallback(PlayerCallback callback);
}
