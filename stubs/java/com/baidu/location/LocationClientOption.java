// Stand-in for the Baidu location SDK: client options (only the scan span changes what the stand-in does).
package com.baidu.location;

public class LocationClientOption {
    private int scanSpan;

    public void setCoorType(String coorType) { }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public int getScanSpan() { return scanSpan; }
    public void setIsNeedAddress(boolean needAddress) { }
}
