/*
 * Serializable value that pairs a user id with a reward currency, both fixed at construction.
 */
package com.ads.views;

import java.io.Serializable;

public class RewardData implements Serializable {

    /**
     * Changing this makes previously serialized instances fail to deserialize.
     */
    public static final long serialVersionUID = 1;

    private String userId;

    private String currency;

    public RewardData(String userId, String currency) {
        this.userId = userId;
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public String getUserID() {
        return userId;
    }
}
