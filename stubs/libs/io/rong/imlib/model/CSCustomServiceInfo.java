package io.rong.imlib.model;

/**
 * Stand-in for the RongIM client SDK, which the Maven registry doesn't serve: the visitor details
 * sent to customer service. The stand-in sends nothing to a server, so they are not kept.
 */
public class CSCustomServiceInfo {

    public static class Builder {

        public Builder nickName(String nickName) {
            return this;
        }

        public Builder skillId(String skillId) {
            return this;
        }

        public Builder userId(String userId) {
            return this;
        }

        public Builder portraitUrl(String portraitUrl) {
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo();
        }
    }
}
