package com.ads.views;

import android.content.Context;
import android.content.Intent;

import com.ff.ads.internal.config.AdConfig;
import com.ff.ads.internal.controller.AdStateMachine;
import com.ff.ads.internal.controller.InterstitialAdManager;
import com.ff.ads.internal.controller.InterstitialController;
import com.ff.ads.internal.controller.AdRequestState;
import com.ff.ads.internal.controller.RemoteServiceBinder;
import com.ff.ads.internal.dependency.DependencyChecker;
import com.ff.ads.internal.ipc.AdsMessengerService;
import com.ff.ads.internal.protocol.AdErrorInfo;
import com.ff.ads.internal.protocol.AdErrorType;
import com.ff.ads.internal.process.ProcessChecker;
import com.ff.ads.internal.settings.MultiprocessSettings;
import com.ff.ads.internal.logging.errors.ErrorCodes;
import com.ff.ads.internal.logging.errors.ErrorLogger;

import java.util.EnumSet;

/**
 * Interstitial ad representation. Call load() to load the ad and show() to display it once it is loaded.
 */
public final class InterstitialAd2 {

  public final AdRequestState session;
  public final InterstitialAdManager adManager;

  /**
   * @param context Android context
   * @param placementId A string value representing placement id for ads
   */
  public InterstitialAd2(Context context, String placementId) {
    // The application context is passed so that the session does not keep a caller's Activity
    // alive.
    this.session = new AdRequestState(context.getApplicationContext(), this, placementId);
    adManager = new InterstitialAdManager(session);
  }

  /**
   * Destroys the manager only when this object is collected, so the timing depends on the garbage
   * collector.
   */
  @Override
  protected final void finalize() {
    adManager.destroy();
  }

  /**
   * Loads an ad for the placement with {@code CacheFlag} of {@link CacheFlag#ALL}
   */
  public final void load() {
    EnumSet<CacheFlag> cacheFlags = CacheFlag.ALL;

    // return early if dependencies are missing
    AdErrorInfo adError = DependencyChecker.check(adManager.context, 0, 1);
    if (adError != null) {
      adManager.reportError(AdErrorType.MISSING_DEPENDENCIES_ERROR, adError.message);
      return;
    }

    // If the state machine blocks the move to LOADING, load() returns without reporting anything.
    if (!adManager.stateMachine.isTransitionBlocked(AdStateMachine.State.LOADING, "load()")) {
      adManager.session.setAd(this);

      // an existing controller does the loading itself
      if (adManager.controller != null) {
        adManager.controller.load(cacheFlags, null);
        return;
      }

      // The cache flags and a cleared request token are stored on the session before either load
      // path runs.
      adManager.session.cacheFlags = cacheFlags;
      adManager.session.requestToken = null;

      // decide whether the ad is loaded through the remote process
      Context sessionContext = adManager.session.context;
      boolean useRemoteProcess;
      // The checks run in order: forceEnabled overrides everything, and disabled logs and stays
      // local.
      if (MultiprocessSettings.forceEnabled) {
        useRemoteProcess = true;
      } else if (MultiprocessSettings.disabled) {
        ErrorLogger.log(
            adManager.context,
            "ipc",
            ErrorCodes.MULTIPROCESS_DISABLED,
            new Exception("Multiprocess support is off"));
        useRemoteProcess = false;
      } else if (!AdConfig.isMultiprocessEnabled(sessionContext)
          || MultiprocessSettings.processCheckCount++ <= 0
              && AdConfig.shouldSkipFirstMultiprocessRequest(sessionContext)) {
        // processCheckCount only increments when multiprocess is enabled. It is 0 only on the
        // first check, so with the skip setting the first request stays local and later ones go
        // on.
        useRemoteProcess = false;
      } else if (ProcessChecker.isMarkerCreated(adManager.context)
          || MultiprocessSettings.markerCheckCount++ <= 0) {
        // Without a marker, markerCheckCount++ <= 0 holds only once, so just the first such
        // request may still try the remote process.
        useRemoteProcess = ProcessChecker.isRemoteProcessAvailable(adManager.context);
      } else {
        // The count is 1 after the first markerless request, 2 after the second and 3 after the
        // third, so this logs exactly once.
        if (MultiprocessSettings.markerCheckCount == 3) {
          ErrorLogger.log(
              adManager.context,
              "ipc",
              ErrorCodes.MARKER_FILE_MISSING,
              new Exception("Marker file not created after 3 requests."));
        }
        useRemoteProcess = false;
      }

      if (useRemoteProcess) {
        // Already bound, so the load goes straight to the remote process.
        if (adManager.binder.isBound) {
          adManager.loadInRemoteProcess();
          return;
        }
        // isBinding is set before bindService and cleared here only if binding fails.
        adManager.binder.isBinding = true;
        RemoteServiceBinder remoteProcessHelper = adManager.binder;
        // BIND_AUTO_CREATE starts the service if needed. A false result means no connection will
        // be made.
        remoteProcessHelper.isBound = remoteProcessHelper.context.bindService(new Intent(remoteProcessHelper
            .context, AdsMessengerService.class), remoteProcessHelper.connection, Context.BIND_AUTO_CREATE);
        if (!remoteProcessHelper.isBound) {
          ErrorLogger.log(
              remoteProcessHelper.context,
              "ipc",
              ErrorCodes.BIND_SERVICE_FAILED,
              new Exception("Context.bind() returned false."));
          remoteProcessHelper.isBinding = false;
          remoteProcessHelper.callback.onBindFailed();
        }
        // After a bind attempt, no load is issued from this method.
        return;
      }
      // Reached when the remote process is not used.
      adManager.loadInLocalProcess();
    }
  }

  /**
   * If ad was successfully loaded call this method to show it.
   *
   * @return true if showing was started through the remote process or an existing controller, false otherwise
   */
  public final boolean show() {
    boolean shown = false;
    if (!adManager.stateMachine.isTransitionBlocked(AdStateMachine.State.SHOWING, "show()")) {
      adManager.session.setAd(this);

      // When bound, showing goes to the remote process and counts as started.
      if (adManager.binder.isBound) {
        adManager.sendMessage(1011);
        shown = true;
      } else if (adManager.controller != null) {
        shown = adManager.controller.show();
      } else {
        // With no controller, one is created and shown, but the method still returns false.
        adManager.controller = new InterstitialController(adManager.session, adManager, adManager.adListener);
        adManager.controller.show();
      }
    }
    return shown;
  }

  /**
   * Returns a flag whether the ad is currently loaded and ready for display
   * @return true if the ad is currently loaded and ready for display
   */
  public final boolean isLoaded() {
    // An existing controller's flag takes precedence over the state machine.
    if (adManager.controller != null) {
      return adManager.controller.adLoaded;
    }
    return adManager.stateMachine.currentState == AdStateMachine.State.LOADED;
  }
}
