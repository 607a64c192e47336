package com.tortator.learnword.model;

/**
 * The message of connect.MessageConnect: the same record as the SDK's message model.
 */
public class MessageModel extends com.lib.softforlifesdk.model.MessageModel {
}
