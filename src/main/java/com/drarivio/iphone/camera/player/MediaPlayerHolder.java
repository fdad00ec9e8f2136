/*
 * Drives one MediaPlayer for a render pipeline through a small state machine: idle, preparing,
 * paused and playing. startPlayback creates and prepares a player asynchronously, or restarts a
 * prepared one. When preparation finishes, a DeferredStart is handed to queueEvent and applies the
 * pending request there. activePlayers tracks players until they are released, so a replaced one
 * can be discarded. Each lifecycle override calls the superclass first, then pauses, resumes or
 * releases the player.
 */
package com.drarivio.iphone.camera.player;

import android.media.MediaPlayer;
import android.net.Uri;

import com.drarivio.iphone.camera.engine.media.player.StateCallback;
import com.drarivio.iphone.camera.ui.CameraApplication;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class MediaPlayerHolder extends BaseRenderPipeline {

	protected Uri source;
	protected boolean looping = false;
	boolean playRequested = false;
	// 0 = idle, 1 = preparing, 2 = prepared/paused, 3 = playing
	protected int state = 0;
	protected MediaPlayer player = null;
	/**
	 * Holds each player from creation until release, so DeferredStart can tell whether a replaced
	 * player still needs releasing.
	 */
	Set<Object> activePlayers = new HashSet<>();

	public MediaPlayerHolder() {
	}

	public MediaPlayerHolder(String vs, String fs) {
		super(vs, fs);
	}

	/**
	 * Does nothing without a source or while disabled. From idle it builds and prepares a new
	 * player, and from paused it restarts from position 0. While preparing it only records the
	 * request, which DeferredStart honours once the player is ready.
	 */
	protected final void startPlayback() {
		if (source != null && !disabled)
			if (state == 0) {
				player = new MediaPlayer();

				try {
					player.setDataSource(CameraApplication.getContext(), source);
					player.setOnPreparedListener(new PrepareListener());
					activePlayers.add(player);
					player.prepareAsync();
					player.setLooping(looping);
					state = 1;
					playRequested = true;
				} catch (IOException ioexception) {
					// On a data-source failure the player is dropped and state stays 0, so a later
					// call tries again.
					player.release();
					player = null;
					return;
				}
			} else if (2 == state) {
				player.start();
				player.seekTo(0);
				state = 3;
			} else if (1 == state)
				playRequested = true;
	}

	final class DeferredStart implements Runnable {
		MediaPlayer player;

		DeferredStart(MediaPlayer p) {
			player = p;
		}

		@Override
		public final void run() {
			// Acts only if the prepared player is still current; if pausePlayback cleared
			// playRequested during preparation, state becomes 2 instead of 3.
			if (playRequested && 1 == state && player == MediaPlayerHolder.this.player) {
				MediaPlayerHolder.this.player.start();
				state = 3;
			} else if (1 == state && player == MediaPlayerHolder.this.player)
				state = 2;
			// a player that was replaced while preparing is discarded here
			if (player != MediaPlayerHolder.this.player && 
				activePlayers.contains(player)) {
				player.stop();
				player.release();
				activePlayers.remove(player);
			}
		}
	}

	protected final void pausePlayback() {
		if (player != null && 3 == state) {
			player.pause();
			state = 2;
		}
		// Clearing the flag even when nothing is playing cancels a start still pending during
		// preparation.
		playRequested = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		releasePlayer();
	}

	private void releasePlayer() {
		pausePlayback();
		// pausePlayback has already moved a playing player to state 2, so it is stopped and
		// released here too.
		if (player != null && 2 == state) {
			player.stop();
			player.reset();
			player.release();
			activePlayers.remove(player);
		}
		// Returning to idle makes the next startPlayback build a fresh player.
		player = null;
		state = 0;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public void onPause() {
		super.onPause();
		// State stays 3, so onResume knows to start the player again.
		if (player != null && 3 == state)
			player.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (player != null && 3 == state)
			player.start();
	}

	final class PrepareListener implements
			android.media.MediaPlayer.OnPreparedListener {
		@Override
		public final void onPrepared(MediaPlayer p) {
			final MediaPlayerHolder fx = MediaPlayerHolder.this;
			// The state update is deferred through queueEvent instead of running inside the media
			// callback.
			queueEvent(fx.new DeferredStart(p));
		}
	}

	final class PauseCallback extends StateCallback {
		private MediaPlayerHolder owner;

		PauseCallback(MediaPlayerHolder holder) {
			owner = holder;
		}

		@Override
		public final void onResult(boolean flag) {
			// Pauses only on a true result.
			if (flag)
				owner.pausePlayback();
		}
	}
}
