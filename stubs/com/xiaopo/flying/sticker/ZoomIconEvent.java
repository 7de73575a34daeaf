// Stand-in for the sticker library's zoom icon event (not served by any registry here).
package com.xiaopo.flying.sticker;

public class ZoomIconEvent implements StickerIconEvent {
}
