/*
 * Reply wrapper whose isOk holds only when status equals 200.
 */
package com.library.http;

public class JsonResult<T> {

    public static final int OK = 200;

    public int status;
    public T data;

    public boolean isOk() {
        return status == OK;
    }
}
