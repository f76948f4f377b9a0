/*
 * Lists the love quotes and places a tapped quote on the photo editor's frame as a text sticker.
 * loadQuotes reads every JSON file in the Quotes/Love assets folder, in the numeric order of their
 * file names, into one list that the adapter displays. A click builds a BubbleTextView for that
 * quote, adds it to Photo_Edit_Activity.Frames_layout_View and mViews, and makes it the current
 * edit sticker via the activity's static fields. It then dismisses the quotes dialog. Listener
 * callbacks on each sticker later update the same shared state and layout.
 */
package com.calterix.smarttvphotoframes.QuotesFragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calterix.smarttvphotoframes.Adapter_List.Quotesadapter;
import com.calterix.smarttvphotoframes.Class.Read_Json_File_Quotes;
import com.calterix.smarttvphotoframes.Photo_Edit_Activity;
import com.calterix.smarttvphotoframes.R;
import com.calterix.smarttvphotoframes.RecyclerItemClick.RecyclerItemClickListener;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleTextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class Love_Quotes extends Fragment {

    /**
     * Holds the quotes gathered from the Love asset files. The same list object backs both the
     * adapter and the click lookup, so an adapter position maps straight to a quote.
     */
    List<Read_Json_File_Quotes> arrayList_Quotes;
    private InputStream inputStream;
    /**
     * Tracks stickers added from this tab: one is appended per tap, and onDeleteClick removes it
     * again.
     */
    private ArrayList<View> mViews;

    public Love_Quotes() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quotesfm, container, false);
        // Inflate the layout for this fragment

        mViews = new ArrayList<>();

        // The quotes are loaded before the adapter is created, because the adapter is constructed
        // with this list.
        loadQuotes();
        RecyclerView rv = view.findViewById(R.id.Recycleview_diwali);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        Quotesadapter rcAdapter = new Quotesadapter(getActivity(), arrayList_Quotes);
        rv.setAdapter(rcAdapter);
        rcAdapter.notifyDataSetChanged();
        rv.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                String quote = arrayList_Quotes.get(position).getQuotes();
                // The sticker is made with the tapped quote, the activity's default color and the
                // list position.
                BubbleTextView bubbleTextView = new BubbleTextView(getActivity(), quote, Photo_Edit_Activity.defaultColor, position);
                bubbleTextView.setImageResource(Photo_Edit_Activity.TransparntImageid);

                bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
                    public void onDeleteClick() {
                        // Captured bubbleTextView ties this delete action to the one sticker it was
                        // made for.
                        mViews.remove(bubbleTextView);
                        Photo_Edit_Activity.Frames_layout_View.removeView(bubbleTextView);
                    }

                    public void onEdit(BubbleTextView editTextView) {
                        // Hands edit focus to the sticker being edited: any current view and the
                        // old text sticker are taken out of edit mode before the new one is
                        // switched on.
                        if (Photo_Edit_Activity.mCurrentView != null) {
                            Photo_Edit_Activity.mCurrentView.setInEdit(false);
                        }
                        Photo_Edit_Activity.mCurrentEditTextView.setInEdit(false);
                        Photo_Edit_Activity.mCurrentEditTextView = editTextView;
                        Photo_Edit_Activity.mCurrentEditTextView.setInEdit(true);
                    }

                    public void onClick(BubbleTextView textView) {
                        // Opens the activity's shared input dialog for this sticker so its text
                        // can be edited.
                        Photo_Edit_Activity.mBubbleInputDialog.setBubbleTextView(textView);
                        Photo_Edit_Activity.mBubbleInputDialog.show();
                    }

                    public void onTop(BubbleTextView textView) {

                    }
                });

                // The sticker is laid out to fill the whole frame layout.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Photo_Edit_Activity.Frames_layout_View.addView(bubbleTextView, layoutParams);
                bubbleTextView.getTag(position);
                mViews.add(bubbleTextView);
                // Making the sticker current also closes the picker dialog, so each tap places one
                // sticker.
                setCurrentEdit(bubbleTextView);

            }
        }));

        return view;
    }

    /**
     * Handles the case where nothing is selected yet through the null checks, then selects the new
     * sticker. The dialog is closed only after the sticker becomes current.
     */
    private void setCurrentEdit(BubbleTextView bbTextView) {
        if (Photo_Edit_Activity.mCurrentView != null) {
            Photo_Edit_Activity.mCurrentView.setInEdit(false);
        }

        if (Photo_Edit_Activity.mCurrentEditTextView != null) {
            Photo_Edit_Activity.mCurrentEditTextView.setInEdit(false);
        }

        Photo_Edit_Activity.mCurrentEditTextView = bbTextView;
        Photo_Edit_Activity.mCurrentEditTextView.setInEdit(true);
        ExitFragment();
    }

    /**
     * Looks up the quotes dialog by the fmQuotes tag in the activity's fragment manager. If it is
     * present, the activity's quotes button is reset to the normal color and the dialog is
     * dismissed. Exceptions, for example from a detached fragment with no activity, are printed
     * and ignored.
     */
    public void ExitFragment() {
        try {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.fmQuotes));
            if (fragment != null) {
                Photo_Edit_Activity.QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) fragment).dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadQuotes() {
        arrayList_Quotes = new ArrayList<>();
        try {
            String[] fileNames = getResources().getAssets().list("Quotes/Love");
            // Arrays.asList is backed by the array, so sorting it reorders fileNames
            // itself.
            List<String> ruleList = Arrays.asList(fileNames);
            Collections.sort(ruleList, new Comparator<String>() {
                public int compare(String o1, String o2) {
                    // Compares by the digits in the names, so 3.json comes before 12.json. A name
                    // with no digits counts as 0.
                    return extractInt(o1) - extractInt(o2);
                }

                int extractInt(String s) {
                    // All digits are concatenated, so a1b2.json sorts as 12.
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            for (int j = 0; j < fileNames.length; j++) {
                inputStream = getActivity().getAssets().open("Quotes/Love/" + fileNames[j]);
                inputStream.close();

                String fileName = fileNames[j];

                InputStream input = getActivity().getAssets().open("Quotes/Love/" + fileName);
                // The buffer is sized from available(), and the file is read into it in one call.
                int size = input.available();
                byte[] buffer = new byte[size];
                input.read(buffer);
                input.close();
                // The text is decoded as UTF-8 and parsed by Gson as a JSON list of
                // Read_Json_File_Quotes.
                String text = new String(buffer, "UTF-8");
                Gson gson = new Gson();
                Type type = new TypeToken<List<Read_Json_File_Quotes>>() {
                }.getType();
                // Each file adds its quotes after those of the earlier sorted files.
                arrayList_Quotes.addAll(gson.<List<Read_Json_File_Quotes>>fromJson(text, type));
            }
        } catch (IOException e) {
            // An IOException ends loading at that file, leaving any quotes already read. A failed
            // folder listing leaves the list empty.
            e.printStackTrace();
        }
    }

}
