package com.calterix.smarttvphotoframes;

import android.content.Context;

import com.calterix.smarttvphotoframes.Adapter_List.AnniversaryAdapter;

import java.util.List;

/**
 * The sticker grid adapter under the name some sticker tabs use: the same as AnniversaryAdapter.
 */
public class StickerList_Adapterbackgroundcolor extends AnniversaryAdapter {
    public StickerList_Adapterbackgroundcolor(Context mContext, List<StickerImage> modelList) {
        super(mContext, modelList);
    }
}
