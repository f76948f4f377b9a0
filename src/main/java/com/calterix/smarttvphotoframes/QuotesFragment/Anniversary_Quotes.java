/*
 * Shows the anniversary quotes stored as JSON assets in a vertical list, and turns a tapped quote
 * into an editable text bubble on the photo editor's frame. onCreateView calls loadQuotes first,
 * which merges every file under Quotes/Anniversary into one list, then passes that list to the
 * adapter, so list and adapter positions match. A tap builds a BubbleTextView, adds it to the
 * frame layout held statically by Photo_Edit_Activity, makes it the bubble in edit mode through
 * setCurrentEdit, and then dismisses the dialog tagged R.string.fmQuotes. All editor state is
 * shared through static fields of Photo_Edit_Activity.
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

public class Anniversary_Quotes extends Fragment {
    /**
     * Merged quotes in sorted file order; the click handler indexes it by adapter position, so its
     * order must stay as it was when the adapter was built.
     */
    List<Read_Json_File_Quotes> arrayList_Quotes;

    private InputStream inputStream;
    /**
     * Bubbles added by this fragment; it is recreated empty in every onCreateView call, so it
     * tracks only bubbles added since the current view was built.
     */
    private ArrayList<View> mViews;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.quotesfm, container, false);
        mViews = new ArrayList<View>();
        // Must run before the adapter is created, because the adapter is handed this list.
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


                        // The adapter was built from this same list, so the tapped position
                        // selects the matching quote.
                        String text=arrayList_Quotes.get(position).getQuotes();

                        // The bubble takes the editor's shared default color, and the list
                        // position as its last argument.
                        final BubbleTextView mCurrentEditTextView = new BubbleTextView(getActivity(), text, Photo_Edit_Activity.defaultColor, position);
                        mCurrentEditTextView.setImageResource(Photo_Edit_Activity.TransparntImageid);

                        mCurrentEditTextView.setOperationListener(new BubbleTextView.OperationListener() {
                            // Undoes both steps of adding a bubble: its entry in mViews and its
                            // place in the frame layout.
                            public void onDeleteClick() {
                                mViews.remove(mCurrentEditTextView);
                                Photo_Edit_Activity.Frames_layout_View.removeView(mCurrentEditTextView);
                            }

                            // Moves edit focus to the touched bubble; the current view and the
                            // previous bubble leave edit mode before the static pointer is
                            // switched.
                            public void onEdit(BubbleTextView textView) {
                                if (Photo_Edit_Activity.mCurrentView != null) {
                                    Photo_Edit_Activity.mCurrentView.setInEdit(false);
                                }
                                Photo_Edit_Activity.mCurrentEditTextView.setInEdit(false);
                                Photo_Edit_Activity.mCurrentEditTextView = textView;
                                Photo_Edit_Activity.mCurrentEditTextView.setInEdit(true);
                            }

                            // Binds the editor's single shared input dialog to this bubble before
                            // showing it, so the dialog acts on the bubble tapped last.
                            public void onClick(BubbleTextView textView) {
                                Photo_Edit_Activity.mBubbleInputDialog.setBubbleTextView(textView);
                                Photo_Edit_Activity.mBubbleInputDialog.show();
                            }

                            public void onTop(BubbleTextView textView) {
                            }
                        });

                        // The bubble is sized to fill the whole frame layout.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        Photo_Edit_Activity.Frames_layout_View.addView(mCurrentEditTextView, layoutParams);
                        mCurrentEditTextView.getTag(position);
                        mViews.add(mCurrentEditTextView);
                        // Runs last, after the bubble is in the layout and in mViews, because
                        // setCurrentEdit also dismisses the quotes dialog.
                        setCurrentEdit(mCurrentEditTextView);


                    }
                })
        );

        return view;
    }


    /**
     * Each of the current view and current bubble leaves edit mode only if it is set, then the new
     * bubble becomes current. Example: with a sticker as mCurrentView and an older bubble current,
     * both go out of edit mode and only the new bubble stays in it.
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
     * Looks up the dialog fragment tagged R.string.fmQuotes, resets the quotes button to the
     * normal color and dismisses it. Any exception, such as getActivity returning null after
     * detach, or a ClassCastException if the tag names a non-dialog fragment, is printed and
     * swallowed.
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
     * Starts from a new list each call, so building the view again does not duplicate quotes. All
     * reads share one try, so an IOException stops the loop and keeps the quotes of files already
     * merged.
     */
    private void loadQuotes() {

        arrayList_Quotes = new ArrayList<Read_Json_File_Quotes>();
        try {
            // Returns bare file names, which the loop joins back onto the same folder path to open
            // each file.
            String[] fileName = getResources().getAssets().list("Quotes" + "/" + "Anniversary");


            // Sorts by the number in the name rather than alphabetically: "q2.json" gives 2 and
            // "q10.json" gives 10, so q2 comes first, while string order would put q10 first.
            // Equal numbers keep listing order, since Arrays.sort on objects is stable.
            Arrays.sort(fileName, new Comparator<String>() {
                @Override
                public int compare(String object1, String object2) {
                    return extractInt(object1) - extractInt(object2);
                }

                // Joins every digit in the name into one number: "a1b2" gives 12.
                int extractInt(String s) {
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);



                }
            });
            for (int i = 0; i < fileName.length; i++) {
                getActivity().getAssets().open("Quotes" + "/" + "Anniversary" + "/" + fileName[i]).close();


                String json = null;
                InputStream is = getActivity().getAssets().open("Quotes" + "/" + "Anniversary" + "/" + fileName[i]);

                // Reads the asset with a single read call into a buffer sized by available(), then
                // decodes the bytes as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
                // Each pass adds the file's quotes to the list, in sorted file order; with no
                // files the list stays empty, and malformed JSON throws a Gson exception that the
                // IOException catch does not handle.
                arrayList_Quotes.addAll(new Gson().<List<Read_Json_File_Quotes>>fromJson(json, new TypeToken<List<Read_Json_File_Quotes>>() {}.getType()));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }



    }


}
