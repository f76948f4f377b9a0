/*
 * Shows the Diwali quotes as a vertical list and turns a tapped quote into a text sticker on the
 * photo editor's frame. onCreateView first loads every JSON file in the Quotes/Diwali assets
 * folder into arrayList_Quotes, ordered by the number in each file name, and then gives that list
 * to the adapter. A tap builds a BubbleTextView, adds it to Photo_Edit_Activity's frame layout and
 * to mViews, and makes it the sticker being edited through the activity's static fields. It then
 * closes the quotes dialog. The sticker's listener keeps that shared edit state and the layout in
 * step on later delete, edit and click events.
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

public class Diwali_Quotes extends Fragment  {

    /**
     * Holds the quotes from all Diwali files, in sorted file order. The adapter and the click
     * handler share this same list, so a clicked position indexes it directly.
     */
    List<Read_Json_File_Quotes> arrayList_Quotes;
    private InputStream inputStream;
    /**
     * Holds the stickers this fragment has added and not yet deleted. Each tap adds one, and each
     * onDeleteClick removes one.
     */
    private ArrayList<View> mViews;


    public Diwali_Quotes() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quotesfm, container, false);
        // Inflate the layout for this fragment
        mViews = new ArrayList<>();

        // This must run before the adapter is built, because the adapter receives the list that
        // loadQuotes creates.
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
                // The position is passed to the sticker along with the quote text and the
                // activity's current default color.
                BubbleTextView bubbleTextView = new BubbleTextView(getActivity(), quote, Photo_Edit_Activity.defaultColor, position);
                bubbleTextView.setImageResource(Photo_Edit_Activity.TransparntImageid);

                bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
                    public void onDeleteClick() {
                        // The anonymous listener refers to bubbleTextView from the enclosing click
                        // handler, so each sticker's delete removes exactly that sticker from both
                        // mViews and the frame layout.
                        mViews.remove(bubbleTextView);
                        Photo_Edit_Activity.Frames_layout_View.removeView(bubbleTextView);
                    }

                    public void onEdit(BubbleTextView editTextView) {
                        // Moves edit focus to the sticker being edited: the activity's current
                        // view and the previous text sticker leave edit mode first, so only the
                        // new one shows edit state.
                        if (Photo_Edit_Activity.mCurrentView != null) {
                            Photo_Edit_Activity.mCurrentView.setInEdit(false);
                        }
                        Photo_Edit_Activity.mCurrentEditTextView.setInEdit(false);
                        Photo_Edit_Activity.mCurrentEditTextView = editTextView;
                        Photo_Edit_Activity.mCurrentEditTextView.setInEdit(true);
                    }

                    public void onClick(BubbleTextView textView) {
                        // A tap on the sticker binds the activity's shared input dialog to it and
                        // opens the dialog, so its text can be changed.
                        Photo_Edit_Activity.mBubbleInputDialog.setBubbleTextView(textView);
                        Photo_Edit_Activity.mBubbleInputDialog.show();
                    }

                    public void onTop(BubbleTextView textView) {

                    }
                });

                // MATCH_PARENT makes the sticker view span the whole frame layout it is added to.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Photo_Edit_Activity.Frames_layout_View.addView(bubbleTextView, layoutParams);
                bubbleTextView.getTag(position);
                mViews.add(bubbleTextView);
                // Selecting the new sticker also closes the quote picker, so each tap adds one
                // sticker and returns to the editor.
                setCurrentEdit(bubbleTextView);

            }
        }));


        return view;
    }

    /**
     * The null checks cover the first sticker, when no view or text sticker is current yet.
     * ExitFragment runs last, so the new sticker is already selected when the dialog goes away.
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
     * Finds the dialog by the fmQuotes tag in the activity's fragment manager. If it is found, the
     * activity's quotes button goes back to the normal color and the dialog is dismissed. Any
     * exception, such as a null activity after detaching, is printed and swallowed.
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
            String[] fileNames = getResources().getAssets().list("Quotes/Diwali");
            // Arrays.asList writes through to fileNames, so sorting ruleList also orders the array
            // that the loop below walks.
            List<String> ruleList = Arrays.asList(fileNames);
            Collections.sort(ruleList, new Comparator<String>() {
                public int compare(String o1, String o2) {
                    // Sorting by numeric value puts 2.json before 10.json, where plain string
                    // order would not. Names without digits count as 0 and sort first.
                    return extractInt(o1) - extractInt(o2);
                }

                int extractInt(String s) {
                    // Every digit in the name is joined together, so a1b2.json gives 12.
                    String num = s.replaceAll("\\D", "");
                    // return 0 if no digits found
                    return num.isEmpty() ? 0 : Integer.parseInt(num);
                }
            });
            for (int j = 0; j < fileNames.length; j++) {
                inputStream = getActivity().getAssets().open("Quotes/Diwali/" + fileNames[j]);
                inputStream.close();

                String fileName = fileNames[j];

                InputStream input = getActivity().getAssets().open("Quotes/Diwali/" + fileName);
                // available() supplies the byte count that sizes the buffer, and the whole file is
                // read in a single call.
                int size = input.available();
                byte[] buffer = new byte[size];
                input.read(buffer);
                input.close();
                // The bytes are decoded as UTF-8, and Gson then parses the text as a JSON array of
                // Read_Json_File_Quotes.
                String text = new String(buffer, "UTF-8");
                Gson gson = new Gson();
                Type type = new TypeToken<List<Read_Json_File_Quotes>>() {
                }.getType();
                // Each file adds its quotes to the list, in sorted order.
                arrayList_Quotes.addAll(gson.<List<Read_Json_File_Quotes>>fromJson(text, type));
            }
        } catch (IOException e) {
            // An IOException stops loading at the failing file, and quotes from earlier files stay
            // in the list. If listing the folder fails, the list stays empty and the view shows no
            // quotes.
            e.printStackTrace();
        }
    }
}
