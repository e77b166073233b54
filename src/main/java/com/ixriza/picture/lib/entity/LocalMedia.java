package com.ixriza.picture.lib.entity;

/**
 * LocalMedia : 一个本地媒体文件及其压缩结果
 */
public class LocalMedia {

    private String path;
    private String compressPath;
    private boolean cut;
    private boolean compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
