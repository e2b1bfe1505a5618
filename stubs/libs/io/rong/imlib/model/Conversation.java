package io.rong.imlib.model;

/**
 * Stand-in for the RongIM client SDK, which the Maven registry doesn't serve: conversation types.
 */
public class Conversation {

    public enum ConversationType {
        CUSTOMER_SERVICE
    }
}
