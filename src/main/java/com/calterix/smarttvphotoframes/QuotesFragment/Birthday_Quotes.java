/*
 * Lists the birthday quotes stored as JSON assets, and places a tapped quote on the photo editor's
 * frame as an editable text bubble. onCreateView runs loadQuotes to merge all files under
 * Quotes/Birthday into one list before handing it to the adapter, which keeps positions in the two
 * aligned. Tapping creates a BubbleTextView, adds it to Photo_Edit_Activity's static frame layout,
 * gives it edit focus through setCurrentEdit, and closes the dialog tagged R.string.fmQuotes. The
 * selected view, selected bubble, input dialog and quotes button all live in static fields of
 * Photo_Edit_Activity.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Birthday_Quotes extends Fragment {
    /**
     * Quotes in sorted file order; the click handler reads it by adapter position, so its order
     * must not change once the adapter exists.
     */
    List<Read_Json_File_Quotes> arrayList_Quotes;

    private InputStream inputStream;
    /**
     * Bubbles this fragment added to the frame; recreated empty by each onCreateView call, so it
     * holds only bubbles added since the current view was built.
     */
    private ArrayList<View> mViews;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.quotesfm, container, false);
        mViews = new ArrayList<View>();
        // Fills the list before the adapter below receives it.
        loadQuotes();
        RecyclerView recyclerView = view.findViewById(R.id.Recycleview_diwali);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        Quotesadapter adapter = new Quotesadapter(getActivity(), arrayList_Quotes);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {


                        // The adapter shows this same list, so the position picks the quote the
                        // user tapped.
                        String text=arrayList_Quotes.get(position).getQuotes();

                        // Built with the editor's shared default color, and the list position as
                        // its last argument.
                        final BubbleTextView mCurrentEditTextView = new BubbleTextView(getActivity(), text, Photo_Edit_Activity.defaultColor, position);
                        mCurrentEditTextView.setImageResource(Photo_Edit_Activity.TransparntImageid);

                        mCurrentEditTextView.setOperationListener(new BubbleTextView.OperationListener() {
                            // Reverses the two additions made on tap: the entry in mViews and the
                            // child in the frame layout.
                            public void onDeleteClick() {
                                mViews.remove(mCurrentEditTextView);
                                Photo_Edit_Activity.Frames_layout_View.removeView(mCurrentEditTextView);
                            }

                            // Hands edit focus to the touched bubble: the current view and the old
                            // bubble are taken out of edit mode before the static pointer changes.
                            public void onEdit(BubbleTextView textView) {
                                if (Photo_Edit_Activity.mCurrentView != null) {
                                    Photo_Edit_Activity.mCurrentView.setInEdit(false);
                                }
                                Photo_Edit_Activity.mCurrentEditTextView.setInEdit(false);
                                Photo_Edit_Activity.mCurrentEditTextView = textView;
                                Photo_Edit_Activity.mCurrentEditTextView.setInEdit(true);
                            }

                            // The editor has one shared input dialog; binding it to this bubble
                            // first makes it edit whichever bubble was tapped.
                            public void onClick(BubbleTextView textView) {
                                Photo_Edit_Activity.mBubbleInputDialog.setBubbleTextView(textView);
                                Photo_Edit_Activity.mBubbleInputDialog.show();
                            }

                            public void onTop(BubbleTextView textView) {
                            }
                        });

                        // Fills the frame layout in both directions.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        Photo_Edit_Activity.Frames_layout_View.addView(mCurrentEditTextView, layoutParams);
                        mCurrentEditTextView.getTag(position);
                        mViews.add(mCurrentEditTextView);
                        // Kept as the last step, since setCurrentEdit ends by dismissing the
                        // quotes dialog.
                        setCurrentEdit(mCurrentEditTextView);


                    }
                })
        );

        return view;
    }


    /**
     * Takes edit mode off the current view and the current bubble, each only when not null, then
     * makes the new bubble current and in edit. Example: no view selected but an earlier bubble
     * current gives one setInEdit(false) call on that bubble and one setInEdit(true) on the new
     * one.
     */
    private void setCurrentEdit(BubbleTextView textView) {
        if (Photo_Edit_Activity.mCurrentView != null) {
            Photo_Edit_Activity.mCurrentView.setInEdit(false);
        }
        if (Photo_Edit_Activity.mCurrentEditTextView != null) {
            Photo_Edit_Activity.mCurrentEditTextView.setInEdit(false);
        }
        Photo_Edit_Activity.mCurrentEditTextView = textView;
        Photo_Edit_Activity.mCurrentEditTextView.setInEdit(true);
        ExitFragment();
    }

    /**
     * Finds the dialog fragment under the tag R.string.fmQuotes, resets the quotes button
     * background and dismisses it. Exceptions, such as a null getActivity after detach, or a
     * ClassCastException if a non-dialog fragment holds the tag, are printed and not rethrown.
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


    /**
     * A new list on each call means rebuilding the view never doubles the quotes. One try wraps
     * every read, so an IOException ends the loop with the quotes of files already read kept.
     */
    private void loadQuotes() {

        arrayList_Quotes = new ArrayList<Read_Json_File_Quotes>();
        try {
            // Gives file names only, which are rejoined to the folder path when opened.
            String[] fileName = getResources().getAssets().list("Quotes" + "/" + "Birthday");


            // Orders files by their numeric value, not by text: "q3.json" is 3 and "q20.json" is
            // 20, so q3 comes first, where string order would put q20 first. Files with equal
            // numbers keep their listed order, because the object sort is stable.
            Arrays.sort(fileName, new Comparator<String>() {
                @Override
                public int compare(String object1, String object2) {
                    return extractInt(object1) - extractInt(object2);
                }

                // Concatenates all digits in the name: "a1b2" becomes 12.
                int extractInt(String s) {
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);



                }
            });
            for (int i = 0; i < fileName.length; i++) {


                String json = null;
                InputStream is = getActivity().getAssets().open("Quotes" + "/" + "Birthday" + "/" + fileName[i]);

                // The whole asset is read in one call into a buffer sized by available(), then
                // decoded as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
                // Each pass adds the file's quotes after those of the files sorted before it; no
                // files leaves it empty, and a Gson parse error is not an IOException and is not
                // caught here.
                arrayList_Quotes.addAll(new Gson().<List<Read_Json_File_Quotes>>fromJson(json, new TypeToken<List<Read_Json_File_Quotes>>() {}.getType()));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }



    }


}
