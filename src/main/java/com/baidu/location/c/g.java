/*
 * Forwards each received NMEA message to the owning object through a static accessor, dropping the
 * timestamp.
 */
package com.baidu.location.c;

import android.location.OnNmeaMessageListener;

class g implements OnNmeaMessageListener {
    final f a;

    g(f owner) {
        this.a = owner;
    }

    @Override
    public void onNmeaMessage(String message, long timestamp) {
        f.access$6700(this.a, message);
    }
}
