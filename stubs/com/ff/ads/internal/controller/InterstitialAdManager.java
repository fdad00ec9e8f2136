/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the manager behind an InterstitialAd2. It creates the InterstitialController and receives its events (as a ListenerDispatcher): no load succeeds here, so each is an error, which it hands to the ad request state listener (AdRequestState.adListener). This stand-in has no client side of the ad process messages, so loads run in this process.
 */
package com.ff.ads.internal.controller;

import android.content.Context;
import android.os.Bundle;

import com.ads.views.AdErrorCode;
import com.ff.ads.internal.controller.listeners.ListenerDispatcher;
import com.ff.ads.internal.protocol.AdErrorType;

import java.util.UUID;

public class InterstitialAdManager implements ListenerDispatcher {
    public final Context context;
    public final AdStateMachine stateMachine = new AdStateMachine();
    public final AdRequestState session;
    public InterstitialController controller;
    public final RemoteServiceBinder binder;
    public final String adListener = UUID.randomUUID().toString();

    public InterstitialAdManager(AdRequestState session) {
        this.session = session;
        this.context = session.context;
        this.binder = new RemoteServiceBinder(context, this);
    }

    public void destroy() {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
        if (binder.isBound) {
            context.unbindService(binder.connection);
            binder.isBound = false;
        }
        stateMachine.currentState = AdStateMachine.State.DESTROYED;
    }

    public void reportError(AdErrorType errorType, String message) {
        send(INTERSTITIAL_ERROR, adListener, ListenerDispatcher.errorData(new AdErrorCode(errorType.getErrorCode(), message)));
    }

    public void loadInRemoteProcess() {
        loadInLocalProcess();
    }

    public void loadInLocalProcess() {
        if (controller == null) {
            controller = new InterstitialController(session, this, adListener);
        }
        controller.load(session.cacheFlags, session.requestToken);
    }

    public void sendMessage(int what) {
    }

    @Override
    public void send(int what, String adId, Bundle data) {
        stateMachine.currentState = AdStateMachine.State.IDLE;
        if (session.adListener != null) {
            session.adListener.onAdData(ListenerDispatcher.errorOf(data));
        }
    }
}
