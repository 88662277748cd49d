/*
 * Plain holder for one album: its name, a count and its image items.
 */
package com.dorsara.platform.picpicker.utils;

import java.util.List;

/**
 * 容器
 *
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
