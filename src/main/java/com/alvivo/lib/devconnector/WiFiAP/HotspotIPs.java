/*
 * Walks every network interface and each of its addresses, keeping only site-local IPv4 ones, so a
 * caller can try each as the address its hotspot serves on. The addresses come back as one list;
 * with hotspotFirst set, those of interfaces named like access points are placed ahead of the
 * others.
 */
package com.alvivo.lib.devconnector.WiFiAP;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The phone's own IPv4 addresses that its hotspot may be serving on. */
public class HotspotIPs {
    public static class Candidate {
        public final String ip;

        Candidate(String ip) {
            this.ip = ip;
        }
    }

    /** Site-local IPv4 addresses; with hotspotFirst, those of access-point interfaces come first. */
    public static List<Candidate> listCandidates(boolean hotspotFirst) {
        List<Candidate> first = new ArrayList<>();
        List<Candidate> rest = new ArrayList<>();
        // Any failure while listing interfaces is printed, and whatever was gathered so far is
        // still returned, so an empty list means nothing usable was found.
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
                    if (!(addr instanceof Inet4Address) || !addr.isSiteLocalAddress()) continue;
                    String name = ni.getName();
                    // This is a substring match on the interface name: an address on "ap0" or
                    // "swlan0" counts as a hotspot address, but one on "wlan0" does not.
                    boolean isAp = name.contains("ap") || name.contains("swlan");
                    (hotspotFirst && isAp ? first : rest).add(new Candidate(addr.getHostAddress()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each group keeps its enumeration order; without hotspotFirst every address is in rest,
        // so the list is plain enumeration order.
        first.addAll(rest);
        return first;
    }
}
