// Stand-in for the sticker library's icon event type (not served by any registry here): the type
// that BitmapStickerIcon.setIconEvent takes.
package com.xiaopo.flying.sticker;

public interface StickerIconEvent {
}
