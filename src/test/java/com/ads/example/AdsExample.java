/*
 * Drives the ad SDK's three entry points as an app would: an interstitial whose listener prints
 * each callback, a native loader asked for ads, and rewarded requests sent as Messages to
 * AdsMessengerService. Each load or send is followed by idling the main looper, so posted
 * callbacks and replies arrive before the next print or assertion. register binds the service
 * through Robolectric's shadow, sends the registration with a reply Messenger and returns the
 * service Messenger. message builds every request with the same ad id and placement keys.
 */
package com.ads.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ads.views.AdErrorCode;
import com.ads.views.AdStateListener;
import com.ads.views.InterstitialAd2;
import com.ads.views.NativeAdBase;
import com.ads.views.NativeAdLoader;
import com.ff.ads.internal.ipc.AdsMessengerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * What an app does with the bundled ad SDK part, printing each answer: an interstitial, a native
 * batch and a rewarded load through the message service. There is no ad server, so each load ends
 * in no fill. Run with: mvn -B test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    /**
     * Writes to standard output, so the answers appear in the test run's output.
     */
    private static void print(String answer) {
        System.out.println(answer);
    }

    @Test
    public void run() throws RemoteException {
        final Application app = RuntimeEnvironment.getApplication();

        InterstitialAd2 interstitial = new InterstitialAd2(app, "example_interstitial");
        // The listener is set straight on the session field, so every interstitial callback prints
        // its own line.
        interstitial.session.adListener = new AdStateListener() {
            @Override public void onAdLoaded() { print("interstitial: loaded"); }
            @Override public void onAdFailed() { print("interstitial: failed"); }
            @Override public void onAdData(AdErrorCode error) { print("interstitial: error " + error); }
            @Override public void onAdStart() { }
            @Override public void onAdStop() { }
            @Override public void onAdDestroy() { }
        };
        interstitial.load();
        // Delivers whatever the load posted before isLoaded is read.
        ShadowLooper.idleMainLooper();
        print("interstitial: isLoaded " + interstitial.isLoaded());
        // Prints show's return value after a load that found no ad.
        print("interstitial: show " + interstitial.show());

        NativeAdLoader nativeLoader = new NativeAdLoader(app, "example_native");
        nativeLoader.listener = new NativeAdLoader.AdLoadListener() {
            @Override public void onAdError(AdErrorCode error) { print("native: error " + error); }
            @Override public void onAdsLoaded() { print("native: loaded"); }
        };
        nativeLoader.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        ShadowLooper.idleMainLooper();

        // the app binds the message service, registers an ad id with its reply Messenger, loads
        Messenger service = register(app, reply -> print("rewarded: " + reply));
        // The load request, sent after registration under the same ad id.
        service.send(message(2000));
        ShadowLooper.idleMainLooper();
    }

    /** A show before any ad has loaded is answered not ready, then shown-handled. */
    @Test
    public void aRewardedShowBeforeAnAdLoadedAnswersNotReady() throws RemoteException {
        List<String> replies = new ArrayList<>();
        Messenger service = register(RuntimeEnvironment.getApplication(), replies::add);
        service.send(message(2000));
        ShadowLooper.idleMainLooper();
        // Drops the replies to registration and load, so the assertion sees only the answers to
        // the show request (2001).
        replies.clear();
        service.send(message(2001));
        ShadowLooper.idleMainLooper();
        // The show is answered twice, the error reply first: "reply 2021 error 1003 Ad not ready",
        // then "reply 2011".
        assertEquals(Arrays.asList("reply 2021 error 1003 Ad not ready", "reply 2011"), replies);
    }

    private static Message message(int what) {
        // No target handler is given here; Messenger.send sets the target. getData creates the
        // message's Bundle when it has none, so the puts below always have one to fill.
        Message message = Message.obtain(null, what);
        message.getData().putString("STR_AD_ID_KEY", "example_rewarded_ad");
        message.getData().putString("STR_PLACEMENT_KEY", "example_rewarded");
        return message;
    }

    /** Binds AdsMessengerService as an app does and registers the ad id with a Messenger that hears each reply. */
    private static Messenger register(Application app, final Consumer<String> replies) throws RemoteException {
        Intent intent = new Intent(app, AdsMessengerService.class);
        // The binder comes from a service built and created by Robolectric and bound directly
        // here.
        IBinder binder = Robolectric.buildService(AdsMessengerService.class, intent).create().get().onBind(intent);
        // Makes app.bindService connect to that binder instead of resolving the intent.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AdsMessengerService.class), binder);
        // A one-element array, so the anonymous connection can store the Messenger for the code
        // below it.
        final Messenger[] service = new Messenger[1];
        app.bindService(intent, new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder b) { service[0] = new Messenger(b); }
            @Override public void onServiceDisconnected(ComponentName name) { }
        }, Context.BIND_AUTO_CREATE);
        // Runs the queued onServiceConnected; without this service[0] is still null when it is
        // used below.
        ShadowLooper.idleMainLooper();
        Message register = message(1);
        // The reply handler runs on the main looper, so a reply reaches the consumer only when a
        // test idles that looper.
        register.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message reply) {
                Bundle data = reply.getData();
                // Formats a reply as "reply <what>", adding " error <code> <message>" only when
                // the error code key is present.
                replies.accept("reply " + reply.what + (data.containsKey("INT_ERROR_CODE_KEY")
                        ? " error " + data.getInt("INT_ERROR_CODE_KEY") + " " + data.getString("STR_ERROR_MESSAGE_KEY") : ""));
            }
        });
        // Registration (what 1) carries the ad id and the reply Messenger; it is not idled here,
        // so the caller's next idle delivers its reply.
        service[0].send(register);
        return service[0];
    }
}
