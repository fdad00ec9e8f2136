/*
 * Runs a bound service whose Messenger routes client messages to per-ad controllers kept in the
 * shared AdRegistry singleton, keyed by an ad id string. A client first registers an id with its
 * reply Messenger, then sends load, show, reward or destroy requests for rewarded video or
 * interstitial ads. Most requests that find a matching controller end by sending a reply code
 * through the registry's send. onCreate switches on IPC mode, initializes the SDK and builds the
 * Messenger that onBind returns. onDestroy destroys every registered controller, empties the
 * registry and unbinds the priority service if the main process bound it.
 */
package com.ff.ads.internal.ipc;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.ads.views.AdErrorCode;
import com.ads.views.NativeAdListener;
import com.ads.views.RewardData;
import com.ff.ads.internal.adapters.RewardedVideoAd;
import com.ff.ads.internal.controller.AdRequestState;
import com.ff.ads.internal.controller.Destroyable;
import com.ff.ads.internal.controller.InterstitialController;
import com.ff.ads.internal.controller.RewardedVideoCacheRequest;
import com.ff.ads.internal.controller.RewardedVideoController;
import com.ff.ads.internal.init.AdSdkInitializer;
import com.ff.ads.internal.loader.AdLoader;
import com.ff.ads.internal.logging.errors.ErrorCodes;
import com.ff.ads.internal.logging.errors.ErrorLogger;
import com.ff.ads.internal.process.ProcessChecker;
import com.ff.ads.internal.protocol.AdPlacementType;
import com.ff.ads.internal.registry.AdRegistry;
import com.ff.ads.internal.registry.AdRegistry.AdRegistryEntry;
import com.ff.ads.internal.settings.AdSettings;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;

public class AdsMessengerService extends Service {
    /**
     * Tracks whether the priority service binding is live; on disconnect it clears the flag and
     * unbinds, so onDestroy skips a second unbindService call.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            bound = true;
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            bound = false;
            unbindService(connection);
        }
    };
    private boolean bound;
    /**
     * Built in onCreate, which Android runs before onBind hands its binder out.
     */
    private Messenger messenger;

    @Override
    public void onDestroy() {
        AdRegistry instance = AdRegistry.getInstance();
        // Entries are removed through the iterator rather than the map, because the Map contract
        // leaves direct changes during iteration undefined; each controller is destroyed before
        // its entry goes.
        Iterator<Map.Entry<String, AdRegistryEntry>> it = instance.entries.entrySet().iterator();
        while (it.hasNext()) {
            Destroyable destroyable = it.next().getValue().controller;
            // Entries that have no controller yet are skipped here but still removed.
            if (destroyable != null) {
                destroyable.destroy();
            }
            it.remove();
        }
        if (this.bound) {
            unbindService(this.connection);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.messenger.getBinder();
    }

    @Override
    public void onCreate() {
        // The IPC flag is set first, so it is already on while the initializer calls below run.
        AdSettings.ipcEnabled = true;
        AdSdkInitializer.initialize(this);
        AdSdkInitializer.initializeSettings(this);
        // The handler is created on the thread running onCreate, the main thread for a service, so
        // incoming messages are handled there one at a time.
        this.messenger = new Messenger(new MessageHandler(getApplicationContext()));
        // Only the main process binds the priority service; any other process skips the bind and
        // leaves bound false.
        if (ProcessChecker.isMainProcess(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), AdsProcessPriorityService.class);
            bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
        }
    }

    public static final class MessageHandler extends Handler {
        private final AdsIpcContext ipcContext;

        private MessageHandler(Context context) {
            this.ipcContext = new AdsIpcContext(context);
        }

        @Override
        public final void handleMessage(Message message) {
            // The ad id is read for every code; Bundle.getString gives null when the key is
            // absent, and that null is then used as the map key or lookup key.
            String string = message.getData().getString("STR_AD_ID_KEY");
            // z records whether the code was handled; only the default case clears it, which
            // passes unknown codes to Handler.handleMessage.
            boolean z = true;
            Exception exception;
            int obj;
            switch (message.what) {
                case 1:
                    AdRegistry instance = AdRegistry.getInstance();
                    // Registration stores the sender's replyTo with the id; a repeated id replaces
                    // the earlier entry with a new one.
                    instance.entries.put(string, new AdRegistryEntry(string, message.replyTo));
                    break;
                case 2:
                    // Unregistration drops the entry straight from the map; no destroy call is
                    // made on its controller here.
                    AdRegistry.getInstance().entries.remove(string);
                    break;
                case 2000:
                    String string2 = message.getData().getString("STR_PLACEMENT_KEY");
                    String string3 = message.getData().getString("STR_BID_PAYLOAD_KEY");
                    // getBoolean returns false for a missing key, so by default the request does
                    // not fail on cache failure.
                    Boolean valueOf = Boolean.valueOf(message.getData().getBoolean("BOOL_RV_FAIL_ON_CACHE_FAILURE_KEY"));
                    String string4 = message.getData().getString("STR_EXTRA_HINTS_KEY");
                    // Every load message overwrites the process-wide settings bundle, so the most
                    // recent load's settings are the ones in effect.
                    AdSettings.bundle = message.getData().getBundle("BUNDLE_SETTINGS_KEY");

                    RewardedVideoCacheRequest request = new RewardedVideoCacheRequest(ipcContext.context, string2);
                    // The extra hints string is what goes into bidData; the bid payload is kept
                    // separately.
                    request.bidData = string4;
                    request.bidPayload = string3;
                    request.failOnCacheFailure = valueOf;

                    Serializable serializable = message.getData().getSerializable("SRL_RV_REWARD_DATA_KEY");
                    // instanceof is false for null, so a missing reward key leaves rewardData
                    // unset.
                    if (serializable instanceof RewardData) {
                        request.rewardData = (RewardData) serializable;
                    }

                    // A load needs an earlier registration (code 1); without one it is logged as a
                    // missing ad and no reply is sent.
                    AdRegistryEntry entry = AdRegistry.getInstance().getEntry(string);
                    if (entry != null) {
                        Destroyable controller = entry.controller;
                        // The first load creates the controller and stores it on the entry; later
                        // loads reuse it. A controller of another type is not reloaded but still
                        // gets the 2010 reply.
                        if (controller == null) {
                            controller = new RewardedVideoController(request, this.ipcContext.adRegistry, string);
                            ((RewardedVideoController) controller).loadAd(request.bidPayload, request.failOnCacheFailure);
                            entry.controller = controller;
                            this.ipcContext.adRegistry.send(2010, string);
                            break;
                        } else if (controller instanceof RewardedVideoController) {
                            ((RewardedVideoController) controller).loadAd(request.bidPayload, request.failOnCacheFailure);
                        }
                        this.ipcContext.adRegistry.send(2010, string);
                        break;
                    } else {
                        Exception exception3 = new Exception("Missing ad: ".concat(String.valueOf(string)));
                        ErrorLogger.log(ipcContext.context, "api", ErrorCodes.missingAd, exception3);
                        break;
                    }
                // A show goes ahead only after a completed load; otherwise the request state is
                // cancelled and the listener receives NOT_READY. Both paths send reply 2011.
                case 2001: {
                    Destroyable controller = AdRegistry.getInstance().getController(string);
                    if (controller != null) {
                        if (controller instanceof RewardedVideoController) {
                            RewardedVideoController rewardedVideoController = (RewardedVideoController) controller;
                            // Orientation defaults to 0 when the client omits it.
                            int i = message.getData().getInt("INT_RV_APP_ORIENTATION_KEY", 0);

                            if (rewardedVideoController.isCompleted) {
                                // If rewardedAd is null nothing is shown, yet the completed flag
                                // is still cleared below.
                                if (rewardedVideoController.rewardedAd != null) {
                                    rewardedVideoController.rewardedAd.config.orientation = i;
                                    rewardedVideoController.rewardedAd.showAd();
                                }

                                // Clearing the flag means a second show with no new load falls
                                // into the NOT_READY branch.
                                rewardedVideoController.isCompleted = false;
                            } else {
                                NativeAdListener adListener = rewardedVideoController.listener;
                                rewardedVideoController.state.cancel();
                                adListener.onAdError(AdErrorCode.NOT_READY);
                            }

                            this.ipcContext.adRegistry.send(2011, string);
                            break;
                        }
                        // A controller of a different type is logged the same way as a missing
                        // one.
                        exception = new Exception("Missing ad: ".concat(String.valueOf(string)));
                        obj = ErrorCodes.missingAd;
                        ErrorLogger.log(ipcContext.context, "api", obj, exception);
                        break;
                    } else {
                        exception = new Exception("Missing ad: ".concat(String.valueOf(string)));
                        obj = ErrorCodes.missingAd;
                        ErrorLogger.log(ipcContext.context, "api", obj, exception);
                        break;
                    }
                }
                case 2002:
                    // Destroy goes through the registry's remove method rather than the map, then
                    // sends 2012.
                    AdRegistry.getInstance().remove(string);
                    this.ipcContext.adRegistry.send(2012, string);
                    break;
                case 2003: {
                    Destroyable controller = AdRegistry.getInstance().getController(string);
                    if (controller != null) {
                        if (controller instanceof RewardedVideoController) {
                            RewardedVideoController rewardedVideoController = (RewardedVideoController) controller;
                            Serializable serializable2 = message.getData().getSerializable("SRL_RV_REWARD_DATA_KEY");
                            if (serializable2 instanceof RewardData) {
                                RewardData rewardData = (RewardData) serializable2;
                                // The reward is always kept on the request state; it is pushed to
                                // the loaded adapter only once a load has completed.
                                rewardedVideoController.state.rewardData = rewardData;

                                if (rewardedVideoController.isCompleted) {
                                    AdLoader adLoader = rewardedVideoController.rewardedAd;
                                    // Unlike the missing-ad paths, these two checks throw
                                    // IllegalStateException out of handleMessage instead of
                                    // logging.
                                    if (adLoader.loadedAdapter == null) {
                                        throw new IllegalStateException("no adapter ready to set reward on");
                                    }
                                    if (adLoader.loadedAdapter.getPlacementType() != AdPlacementType.REWARDED_VIDEO) {
                                        throw new IllegalStateException("can only set on rewarded video ads");
                                    }
                                    ((RewardedVideoAd) adLoader.loadedAdapter).rewardData = rewardData;
                                }
                                break;
                            }
                            // A reward update sends no reply code, and a missing or non-RewardData
                            // value is ignored without logging.
                            break;
                        }
                        exception = new Exception("Missing ad: ".concat(String.valueOf(string)));
                        obj = ErrorCodes.missingAd;
                        ErrorLogger.log(ipcContext.context, "api", obj, exception);
                        break;
                    } else {
                        exception = new Exception("Missing ad: ".concat(String.valueOf(string)));
                        obj = ErrorCodes.missingAd;
                        ErrorLogger.log(ipcContext.context, "api", obj, exception);
                        break;
                    }
                }
                // Interstitial load mirrors the rewarded video case: the token comes from the bid
                // payload key and the cache flags from a serialized EnumSet.
                case 1010:
                    String string5 = message.getData().getString("STR_PLACEMENT_KEY");
                    String string6 = message.getData().getString("STR_BID_PAYLOAD_KEY");
                    // The cast is unchecked; a missing key yields null flags, which are passed
                    // straight to load.
                    EnumSet enumSet = (EnumSet) message.getData().getSerializable("SRL_INT_CACHE_FLAGS_KEY");
                    String string7 = message.getData().getString("STR_EXTRA_HINTS_KEY");
                    AdSettings.bundle = message.getData().getBundle("BUNDLE_SETTINGS_KEY");
                    AdRequestState state = new AdRequestState(ipcContext.context, null, string5);
                    state.bidData = string7;
                    state.requestToken = string6;
                    state.cacheFlags = enumSet;
                    AdRegistryEntry entry2 = AdRegistry.getInstance().getEntry(string);
                    if (entry2 != null) {
                        Destroyable controller = entry2.controller;
                        if (controller == null) {
                            controller = new InterstitialController(state, this.ipcContext.adRegistry, string);
                            ((InterstitialController) controller).load(state.cacheFlags, state.requestToken);
                            entry2.controller = controller;
                        } else if (controller instanceof InterstitialController) {
                            ((InterstitialController) controller)
                                    .load(state.cacheFlags, state.requestToken);
                        }
                        // This reply uses the three-argument send with null as the third value;
                        // the other replies use the two-argument form.
                        this.ipcContext.adRegistry.send(1015, string, null);
                        break;
                    } else {
                        exception = new Exception("Missing ad: ".concat(String.valueOf(string)));
                        obj = ErrorCodes.missingAd;
                        ErrorLogger.log(ipcContext.context, "api", obj, exception);
                        break;
                    }
                case 1011: {
                    Destroyable controller = AdRegistry.getInstance().getController(string);
                    if (controller != null) {
                        if (controller instanceof InterstitialController) {
                            ((InterstitialController) controller).show();
                            this.ipcContext.adRegistry.send(1016, string);
                            break;
                        }
                        // Both failure paths put the message into the text but still log under the
                        // missing-ad code.
                        exception = new Exception("Missing bundle for message: ".concat(String.valueOf(message)));
                        obj = ErrorCodes.missingAd;
                        ErrorLogger.log(ipcContext.context, "api", obj, exception);
                        break;
                    } else {
                        exception = new Exception("Missing bundle for message: ".concat(String.valueOf(message)));
                        obj = ErrorCodes.missingAd;
                        ErrorLogger.log(ipcContext.context, "api", obj, exception);
                        break;
                    }
                }
                case 1012:
                    // Interstitial destroy removes through the registry and answers with 1017.
                    AdRegistry.getInstance().remove(string);
                    this.ipcContext.adRegistry.send(1017, string);
                    break;
                default:
                    z = false;
                    break;
            }

            // Unhandled codes reach the base Handler, so no reply is sent for them.
            if (!z) {
                super.handleMessage(message);
            }
        }
    }
}
