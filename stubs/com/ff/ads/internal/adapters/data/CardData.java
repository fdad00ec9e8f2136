/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the data of one carousel card. Plain value holder.
 */
package com.ff.ads.internal.adapters.data;

import java.io.Serializable;

public class CardData implements Serializable {
    private static final long serialVersionUID = 1L;
}
