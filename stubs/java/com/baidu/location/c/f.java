// Stand-in for class f of the Baidu location SDK's internal package com.baidu.location.c, which no
// reachable registry serves. The app's com/baidu/location/c/g.java only needs the type and the
// static f.access$6700(f, String) it forwards NMEA sentences to; nothing creates f or g.
package com.baidu.location.c;

class f {
    /** The last NMEA sentence forwarded to this owner. */
    String lastNmea;

    static void access$6700(f owner, String nmea) {
        if (owner != null) {
            owner.lastNmea = nmea;
        }
    }
}
