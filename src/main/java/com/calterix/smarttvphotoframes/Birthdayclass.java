package com.calterix.smarttvphotoframes;

/**
 * The birthday sticker list's name for a StickerImage.
 */
public class Birthdayclass extends StickerImage {
}
