/*
 * Declares an AudienceNetworkActivity subclass that adds no members of its own.
 */
package com.ff.ads.internal.ipc;

import com.ads.views.AudienceNetworkActivity;

public class RemoteANActivity extends AudienceNetworkActivity {
}
