/*
 * Formats a title and its networks as a debug list, one line per network with its name and
 * instance id.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.display.NetworkModel;

import java.util.List;

/**
 * A titled list of networks for the debug descriptions.
 */
public final class NetworkListFormatter {
    public static String format(String title, List<NetworkModel> networks, boolean programmatic) {
        StringBuilder out = new StringBuilder(title).append(":");
        // A null or empty list yields the title, a colon and a single None line.
        if (networks == null || networks.isEmpty()) {
            return out.append("\n\t+-- None").toString();
        }
        for (NetworkModel network : networks) {
            out.append("\n\t+-- ").append(network.getName()).append(" - instance id: ").append(network.getInstanceId());
            // The flag marks every line alike, not each network separately.
            if (programmatic) {
                out.append(" (programmatic)");
            }
        }
        return out.toString();
    }
}
