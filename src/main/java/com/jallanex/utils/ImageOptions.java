/*
 * Builds Universal-Image-Loader display settings for the screens that load images. Four builders
 * carry the actual settings: full caching, disk-only caching, full caching with circular cropping,
 * and memory-only caching with exact-size decoding. Every other method returns one of these four,
 * so changing a builder changes every screen that calls any of its aliases. Each call builds a
 * fresh options object.
 */
package com.jallanex.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Universal-Image-Loader 显示配置
 */
public class ImageOptions {

    /**
     * 网络图片:内存 + 磁盘缓存
     */
    public static DisplayImageOptions getDefaultOptions() {
        // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory but dropping
        // any alpha channel; considerExifParams rotates photos by their EXIF orientation.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 网络图片:只用磁盘缓存(轮播等大图)
     */
    public static DisplayImageOptions noMemoryCacheOptions() {
        // Images shown with these options are not kept in the memory cache, so each display
        // decodes again from the disk copy.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 头像:圆形显示
     */
    public static DisplayImageOptions getRoundOptions() {
        // CircleBitmapDisplayer crops the decoded bitmap to a circle when it is set on the view.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /**
     * 本地图片(file://、drawable://):不写磁盘缓存,按控件大小解码
     */
    public static DisplayImageOptions getPhotoOptions() {
        // EXACTLY scales the decoded image down to the target view size; disk caching is off
        // because the source is already a local file or resource.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Alias of the full-caching preset.
     */
    public static DisplayImageOptions defaultOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getDefault() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getDisplayOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions memoryCacheOptions() {
        return getDefaultOptions();
    }

    /**
     * Returns the full-caching preset, memory cache included.
     */
    public static DisplayImageOptions cycleImageOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getCycleImageOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getTreasuryOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions getSearchThumbOptions() {
        return getDefaultOptions();
    }

    public static DisplayImageOptions messageImageOptions() {
        return getDefaultOptions();
    }

    /**
     * Alias of the circular preset; every head and avatar name below returns the same.
     */
    public static DisplayImageOptions avatarOptions() {
        return getRoundOptions();
    }

    public static DisplayImageOptions getAvatarOptions() {
        return getRoundOptions();
    }

    public static DisplayImageOptions defaultAvatarOptions() {
        return getRoundOptions();
    }

    public static DisplayImageOptions expertHeadOptions() {
        return getRoundOptions();
    }

    public static DisplayImageOptions getHeadOptions() {
        return getRoundOptions();
    }

    public static DisplayImageOptions headOptions() {
        return getRoundOptions();
    }

    public static DisplayImageOptions likeHeadOptions() {
        return getRoundOptions();
    }

    public static DisplayImageOptions messageAvatarOptions() {
        return getRoundOptions();
    }

    public static DisplayImageOptions userHeadOptions() {
        return getRoundOptions();
    }

    /**
     * Alias of the local-image preset, as are the two methods after it.
     */
    public static DisplayImageOptions getGalleryOptions() {
        return getPhotoOptions();
    }

    public static DisplayImageOptions getFallbackOptions() {
        return getPhotoOptions();
    }

    public static DisplayImageOptions getPublishThumbOptions() {
        return getPhotoOptions();
    }
}
