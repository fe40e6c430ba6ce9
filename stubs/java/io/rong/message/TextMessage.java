// Stand-in for RongCloud's TextMessage: the extra string of a text message.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private String extra;

    public static TextMessage obtain(String text) {
        return new TextMessage();
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
