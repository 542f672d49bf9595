/*
 * Fields are public and unchecked, so any code may change code, msg or data directly.
 */
package net.obdenor.info.model;

/**
 * Description: 接口返回的原始数据
 */

public class BaseCallModel<T> {

    public int code;
    public String msg;
    public T data;

}
