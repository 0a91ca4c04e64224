/*
 * Stand-in for the Umeng social share SDK: the obfuscated holder class that the share data
 * (media.e) keeps and hands back as it is; nothing reads into it.
 */
package com.umeng.socialize.media;

public class h {
}
