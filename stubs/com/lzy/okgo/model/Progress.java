// Small working replacement for OkGo's Progress: a snapshot of how many bytes of a download
// have been written so far out of the total (-1 while the total is unknown).
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
}
