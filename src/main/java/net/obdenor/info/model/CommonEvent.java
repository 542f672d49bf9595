package net.obdenor.info.model;

/**
 * Description: 通用的事件 Model, 包含 what 与 message 字段
 */

public class CommonEvent {

    private int mWhat;
    private String mMessage = "";//如果含有多个 String 类型 则定义新的key

    /**
     * Passes null, which overwrites the "" default. Events built with only a what therefore return
     * null from getMessage.
     */
    public CommonEvent(int mWhat) {
        this(mWhat, null);
    }

    public CommonEvent(int mWhat, String message) {
        this.mWhat = mWhat;
        mMessage = message;

    }


    public String getMessage() {
        return mMessage;
    }

    public int getWhat() {
        return mWhat;
    }


    public void setMessage(String message) {
        mMessage = message;
    }

    public void setWhat(int what) {
        mWhat = what;
    }
}
