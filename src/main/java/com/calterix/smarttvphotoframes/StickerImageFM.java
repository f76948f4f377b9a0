/*
 * Reuses the quotes dialog fragment for stickers. The parent's view is kept with its heading
 * changed to "Stickers", and the parent's setupViewPager hook is overridden to fill the pager with
 * fifteen sticker category fragments instead of quote lists. Closing recolours the editor's
 * sticker button and then dismisses the dialog.
 */
package com.calterix.smarttvphotoframes;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calterix.smarttvphotoframes.QuotesFragment.QuotesListFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.AnniversaryFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.BabyShowerFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.BirthdayFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.CollegeFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.EffectFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.EngagementFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.HouseWarmingFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.NatureFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.ObjectsFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.PartyFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.PeopleFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.PlacesFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.SymbolsFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.WeddingFM;
import com.calterix.smarttvphotoframes.StickerFragmrnt.Zombie_Photo;

/**
 * The sticker dialog (tag fmSticker): the quotes dialog with the 15 sticker category tabs.
 */
public class StickerImageFM extends QuotesListFM {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the view; only the heading TextView's text is replaced after that.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) view.findViewById(R.id.QuotesFMTV)).setText("Stickers");
        return view;
    }

    @Override
    protected void setupViewPager(ViewPager viewPager) {
        // With the child fragment manager, the tab fragments belong to this dialog and not to the
        // activity, so they go away with the dialog.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Tabs show in the order they are added. Each label is set here and not by its fragment,
        // so ObjectsFM shows as LOVE and PeopleFM as TATTOOS.
        adapter.addFragment(new BirthdayFM(), "BIRTHDAY");
        adapter.addFragment(new AnniversaryFM(), "ANNIVERSARY");
        adapter.addFragment(new WeddingFM(), "WEDDING");
        adapter.addFragment(new EngagementFM(), "ENGAGEMENT");
        adapter.addFragment(new BabyShowerFM(), "BABY SHOWER");
        adapter.addFragment(new HouseWarmingFM(), "HOUSE WARMING");
        adapter.addFragment(new PartyFM(), "PARTY");
        adapter.addFragment(new CollegeFM(), "COLLEGE");
        adapter.addFragment(new ObjectsFM(), "LOVE");
        adapter.addFragment(new NatureFM(), "SMILE");
        adapter.addFragment(new PlacesFM(), "EMOTIONAL");
        adapter.addFragment(new PeopleFM(), "TATTOOS");
        adapter.addFragment(new SymbolsFM(), "SYMBOLS");
        adapter.addFragment(new EffectFM(), "EFFECT");
        adapter.addFragment(new Zombie_Photo(), "ZOMBIE");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void ExitFragment() {
        // The static sticker button of Photo_Edit_Activity is recoloured before dismiss(), while
        // the fragment is still attached, because getResources() needs an attached fragment.
        Photo_Edit_Activity.AddStickerClick.setBackgroundColor(getResources().getColor(R.color.normal));
        dismiss();
    }
}
