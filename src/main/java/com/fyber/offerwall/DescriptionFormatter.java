/*
 * Builds debug descriptions as trees of text nodes and renders them as indented lines. describe,
 * describeRequest and describeTimes each make a titled node whose children are single-line leaves.
 * wrap puts a rendered body between a title ruler and a closing ruler.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.NetworkResult;
import com.fyber.fairbid.mediation.request.MediationRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the indented trees of the debug descriptions.
 */
public final class DescriptionFormatter {

    public static final class Node {
        public final String text;
        public final List<Node> children;

        public Node(String text, List<Node> children) {
            this.text = text;
            this.children = children;
        }

        public String render() {
            return render("");
        }

        /**
         * Each child goes on a new line after the current indent, a tab and +--, and renders its
         * own children one tab deeper. For example, a root with child A, whose child is B, gives
         * the root text, then a line of one tab and +-- A, then a line of two tabs and +-- B.
         */
        public String render(String indent) {
            StringBuilder out = new StringBuilder(text);
            for (Node child : children) {
                out.append("\n").append(indent).append("\t+-- ").append(child.render(indent + "\t"));
            }
            return out.toString();
        }
    }

    public static Node leaf(String text) {
        // Leaves share an empty immutable list, so nothing can be added to a leaf's children.
        return new Node(text, Collections.emptyList());
    }

    public static Node describe(NetworkResult result) {
        List<Node> details = new ArrayList<>(Arrays.asList(
                leaf("instance id: " + result.getNetworkModel().getInstanceId()),
                leaf("pricing value: " + result.getPricingValue()),
                leaf("fetch result: " + result.getFetchResult())));
        return new Node("Network name: " + result.getNetworkModel().getName(), details);
    }

    public static Node describeRequest(MediationRequest request) {
        return new Node("Request", Arrays.asList(leaf("request id: " + request.getRequestId()), leaf("ad type: " + request.getAdType()),
                leaf("placement id: " + request.placementId)));
    }

    public static Node describeTimes(String title, long start, long end) {
        return new Node(title, Arrays.asList(leaf("start: " + TimeFormatter.format(start)), leaf("end: " + TimeFormatter.format(end)),
                leaf("duration: " + TimeFormatter.format(end - start))));
    }

    public static String wrap(String title, String body) {
        return "===== " + title + " =====\n" + body + "\n=====";
    }
}
