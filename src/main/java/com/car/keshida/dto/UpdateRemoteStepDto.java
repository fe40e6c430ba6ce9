/*
 * Holds a Type and Step string pair that MyReceiverMsgListener copies from an incoming message's
 * JSON and posts on EventBus.
 */
package com.car.keshida.dto;

public class UpdateRemoteStepDto {

    private static final long serialVersionUID = 4373694548505378350L;

    public String Type;
    public String Step;
}
