// Stand-in for the BeeCloud payment SDK (not served by any registry): channel types.
package cn.beecloud.entity;

public class BCReqParams {

    public enum BCChannelTypes {
        /**
         * Only UN_APP; the real enum lists more channels.
         */
        UN_APP
    }
}
