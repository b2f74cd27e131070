/* Stand-in for OkGo's Progress (see OkGo.java). */
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public long currentSize;
    public long totalSize;

    public Progress copy() {
        Progress copy = new Progress();
        copy.fraction = fraction;
        copy.currentSize = currentSize;
        copy.totalSize = totalSize;
        return copy;
    }
}
