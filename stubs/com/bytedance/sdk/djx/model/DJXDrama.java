// Stand-in for the drama SDK's drama: one per requested id, starting at episode index.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public final long id;
    public final String title;
    public int index = 1;

    public DJXDrama(long id) {
        this.id = id;
        this.title = "短剧" + id;
    }

    @Override
    public String toString() {
        return title + " 第" + index + "集";
    }
}
