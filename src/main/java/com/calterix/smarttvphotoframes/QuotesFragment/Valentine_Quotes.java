/*
 * Shows the Valentine quotes as a vertical list and, when one is tapped, places it as an editable
 * text bubble on the shared frame layout of Photo_Edit_Activity. loadQuotes runs inside
 * onCreateView before the adapter is built, so the list the adapter shows and the list the click
 * handler indexes by position are the same object. A tap creates a BubbleTextView, adds it to
 * Photo_Edit_Activity.Frames_layout_View and to mViews, gives it edit mode, and then dismisses the
 * quotes dialog through ExitFragment. Which view is being edited is held in static fields of
 * Photo_Edit_Activity, which the sticker pickers also set.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Valentine_Quotes extends Fragment {

    private InputStream inputStream;
    List<Read_Json_File_Quotes> arrayList_Quotes;
    /**
     * Bubbles this fragment instance has added to the frame layout; onDeleteClick takes them out
     * again. It starts empty each time the view is created.
     */
    private ArrayList<View> mViews;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.quotesfm, container, false);
        mViews = new ArrayList<>();
        // Fills arrayList_Quotes before the adapter below receives it; if the assets fail to load,
        // the adapter gets whatever was read, possibly an empty list.
        loadQuotes();
        RecyclerView recyclerView = rootView.findViewById(R.id.Recycleview_diwali);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        Quotesadapter adapter = new Quotesadapter(getActivity(), arrayList_Quotes);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        // position indexes arrayList_Quotes directly because the adapter was given
                        // this same list.
                        String quote = arrayList_Quotes.get(position).getQuotes();
                        // The bubble takes the editor's current default color; the position is
                        // passed along as given.
                        final BubbleTextView bubbleTextView = new BubbleTextView(getActivity(), quote, Photo_Edit_Activity.defaultColor, position);
                        bubbleTextView.setImageResource(Photo_Edit_Activity.TransparntImageid);
                        bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {

                            public void onDeleteClick() {
                                // Removes the bubble from both the local list and the frame
                                // layout.
                                mViews.remove(bubbleTextView);
                                Photo_Edit_Activity.Frames_layout_View.removeView(bubbleTextView);
                            }

                            // Moves edit mode from whatever sticker and text view are current to
                            // this bubble.
                            public void onEdit(BubbleTextView bubbleTextView) {
                                if (Photo_Edit_Activity.mCurrentView != null) {
                                    Photo_Edit_Activity.mCurrentView.setInEdit(false);
                                }
                                Photo_Edit_Activity.mCurrentEditTextView.setInEdit(false);
                                Photo_Edit_Activity.mCurrentEditTextView = bubbleTextView;
                                Photo_Edit_Activity.mCurrentEditTextView.setInEdit(true);
                            }

                            public void onClick(BubbleTextView bubbleTextView) {

                                // Tapping the bubble hands it to the activity's shared input
                                // dialog and then shows that dialog.
                                Photo_Edit_Activity.mBubbleInputDialog.setBubbleTextView(bubbleTextView);
                                Photo_Edit_Activity.mBubbleInputDialog.show();

                            }

                            @Override
                            public void onTop(BubbleTextView bubbleTextView) {

                            }

                        });
                        // MATCH_PARENT in both directions makes the bubble span the whole frame
                        // layout rather than wrap its text.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        Photo_Edit_Activity.Frames_layout_View.addView(bubbleTextView, lp);
                        bubbleTextView.getTag(position);

                        // Tracked once it is in the layout, so onDeleteClick can take it out of
                        // both.
                        mViews.add(bubbleTextView);
                        setCurrentEdit(bubbleTextView);
                    }
                }));

        return rootView;
    }

    /**
     * Clears edit mode on the current sticker and current text view before replacing the
     * reference, since once mCurrentEditTextView is reassigned the old view can no longer be
     * switched off. The null checks let this run when nothing has been selected yet.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        if (Photo_Edit_Activity.mCurrentView != null) {
            Photo_Edit_Activity.mCurrentView.setInEdit(false);
        }
        if (Photo_Edit_Activity.mCurrentEditTextView != null) {
            Photo_Edit_Activity.mCurrentEditTextView.setInEdit(false);
        }
        Photo_Edit_Activity.mCurrentEditTextView = bubbleTextView;
        Photo_Edit_Activity.mCurrentEditTextView.setInEdit(true);
        // Closing the picker is the last step, after the new bubble is already current.
        ExitFragment();
    }

    /**
     * Looks up the quotes dialog by the fmQuotes tag string, resets the quotes button color and
     * dismisses it. Any exception, such as a ClassCastException if the tagged fragment is not a
     * DialogFragment or a NullPointerException once this fragment has no activity, is printed and
     * otherwise ignored.
     */
    public void ExitFragment() {
        //get main acitivity have fragment
        try {
            Fragment fragment = getActivity().getSupportFragmentManager().
                    findFragmentByTag(getResources().getString(R.string.fmQuotes));
            if (fragment != null) {
                Photo_Edit_Activity.QuotesClick.setBackgroundColor(getResources().getColor(R.color.normal));
                ((DialogFragment) fragment).dismiss();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pass of the loop adds one file's quotes to arrayList_Quotes, in sorted file order. If
     * listing or reading fails, the list keeps the quotes read so far, never null.
     */
    private void loadQuotes() {

        arrayList_Quotes = new ArrayList<>();
        try {
            String[] items = getResources().getAssets().list("Quotes/Valentine");
            // Arrays.asList wraps the array without copying it, so sorting the list reorders items
            // in place. Names are ordered by the number their digits form: a name with 10 sorts
            // after one with 2, where a plain string sort would put it first.
            Collections.sort(Arrays.asList(items), new Comparator<String>() {

                @Override
                public int compare(String lhs, String rhs) {
                    // Both values are non-negative ints, so this subtraction cannot overflow.
                    return extractInt(lhs) - extractInt(rhs);
                }

                int extractInt(String s) {
                    // All digits anywhere in the name are joined, so "a1b2" yields 12. Digits
                    // beyond int range make parseInt throw NumberFormatException, which the
                    // IOException handler below does not catch.
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });

            for (int i = 0; i < items.length; i++) {
                // This opens the asset a second time and closes that stream unread.
                getActivity().getAssets().open("Quotes/Valentine/" + items[i]).close();
                String fileName = items[i];
                InputStream is = getActivity().getAssets().open("Quotes/Valentine/" + fileName);

                // The buffer is sized from available() and filled by a single read(); the bytes
                // are then decoded as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                String json = new String(buffer, "UTF-8");


                // Each file is parsed as a JSON array of Read_Json_File_Quotes and appended, so
                // quotes follow file order first, then their order within the file.
                arrayList_Quotes.addAll(new Gson().<List<Read_Json_File_Quotes>>fromJson(json, new TypeToken<List<Read_Json_File_Quotes>>() {
                }.getType()));


            }

        } catch (IOException e) {
            // Printing is the only handling; onCreateView goes on with whatever the list holds.
            e.printStackTrace();
        }

    }


}
