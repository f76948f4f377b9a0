/*
 * Launch screen that fills a three-column grid with frame thumbnails. Tapping one opens
 * Photo_Edit_Activity and passes the frame's one-based number as the string extra "index". The
 * thumbnails are looked up by name at runtime, thumbnail1 to thumbnail27, so the drawables must
 * keep those names. The My Creation button opens My_Creation_Activity.
 */
package com.calterix.smarttvphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.calterix.smarttvphotoframes.Adapter_List.SelectFrameAdapter;
import com.calterix.smarttvphotoframes.Class.FramesClass;
import com.calterix.smarttvphotoframes.RecyclerItemClick.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: shows the 27 frame thumbnails; a tap opens the editor on that frame. Also opens My Creation.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Must not exceed the number of thumbnailN drawables: getIdentifier returns 0 for a name it
     * cannot find, and that tile would get id 0.
     */
    private static final int FRAME_COUNT = 27;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        getSupportActionBar().hide();

        List<FramesClass> albumList = new ArrayList<>();
        for (int i = 1; i <= FRAME_COUNT; i++) {
            // The name is built from i, e.g. i = 5 looks up "thumbnail5" among this package's
            // drawables.
            albumList.add(new FramesClass(getResources().getIdentifier("thumbnail" + i, "drawable", getPackageName())));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.FramesRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new SelectFrameAdapter(this, albumList));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(HomeActivity.this, Photo_Edit_Activity.class);
                // Positions start at 0, so the first tile sends "1", matching thumbnail1. It is
                // sent as a String, so the receiver must read a string extra.
                intent.putExtra("index", String.valueOf(position + 1));
                startActivity(intent);
            }
        }));

        Button myCreation = (Button) findViewById(R.id.MyCreationClick);
        // The typeface is loaded from the assets once by FontFactory and shared.
        myCreation.setTypeface(FontFactory.getFontRegular(this));
        myCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, My_Creation_Activity.class));
            }
        });
    }
}
