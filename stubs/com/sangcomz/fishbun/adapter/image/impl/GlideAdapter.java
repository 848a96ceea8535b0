// Stand-in for FishBun's Glide image adapter: the platform picker draws its own thumbnails, so it holds nothing.
package com.sangcomz.fishbun.adapter.image.impl;

public class GlideAdapter {
    public GlideAdapter() {
    }
}
