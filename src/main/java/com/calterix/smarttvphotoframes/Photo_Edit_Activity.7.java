/*
 * Lets the user pick a typeface for the text sticker being edited, either from a scrolling list of
 * Font_Styles entries or from seven fixed buttons that map to Android's built-in typefaces. Every
 * choice takes the same path: it writes a number label into Set_Font_Name, shows the style's name
 * in its own typeface in Font_nameAnd_Style, and then hands the typeface to the static
 * mCurrentEditTextView. The typeface goes to the sticker only while that sticker reports
 * getInEdit(); otherwise a short toast asks the user to select the text first. Font_List does all
 * the wiring, and it needs the list and the views below to be assigned before it runs.
 */
package com.calterix.smarttvphotoframes;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.calterix.smarttvphotoframes.Adapter_List.Font_List_Adapter;
import com.calterix.smarttvphotoframes.Class.Font_Styles;
import com.calterix.smarttvphotoframes.RecyclerItemClick.RecyclerItemClickListener;
import com.calterix.smarttvphotoframes.Sticker_Class.BubbleTextView;
import java.util.List;

/**
 * The UI state that the font handlers share lives in instance fields, apart from the sticker being
 * edited, which is static.
 */
public class Photo_Edit_Activity extends BaseActivity implements View.OnClickListener
{
    /**
     * Looked up and set up inside Font_List, and only when AList_Font has at least one entry, so
     * it stays null when the list is empty.
     */
    private RecyclerView Font_Style_RecyclerView;
    /**
     * The source for both the adapter and the tap handler. The tap handler indexes into it by
     * adapter position, so it must not be changed without telling the adapter.
     */
    private List<Font_Styles> AList_Font;

    /**
     * These seven rows are the fixed style buttons, and Font_List gives each one a click listener.
     * They are not assigned in Font_List, so they must already point at inflated views when it is
     * called.
     */
    LinearLayout Bold_Click;
    LinearLayout Bold_Italic_Click;
    LinearLayout Italic_Click;
    LinearLayout Monospace_Click;
    LinearLayout Normal_Click;
    LinearLayout Sans_Serif_Click;
    LinearLayout Serif_Style_Click;
    /**
     * Shows the name of the chosen style, drawn in that style's own typeface as a preview.
     */
    TextView Font_nameAnd_Style;
    /**
     * Holds the number label of the last choice. List items and fixed buttons both write here, so
     * their labels can match.
     */
    TextView Set_Font_Name;

    /**
     * Static, so it is shared by every instance of this activity. When it is null, the font
     * handlers only update the two preview TextViews and do nothing more.
     */
    public static BubbleTextView mCurrentEditTextView;

    /**
     * Call this once, after AList_Font and the views are ready. Everything runs inside one try
     * block, so an exception early on (for example a null AList_Font) skips every later listener
     * registration and leaves the buttons dead.
     */
    public void Font_List()
    {
        try
        {
            // When the list is empty, the RecyclerView is left unset, but the fixed buttons below
            // are still wired.
            if (AList_Font.size() > 0)
            {
                Font_Style_RecyclerView = (RecyclerView) findViewById(R.id.text_font_style_set);
                // The vertical, non-reversed layout gives a top-to-bottom list whose adapter
                // positions match the AList_Font indices.
                Font_Style_RecyclerView.setLayoutManager(new LinearLayoutManager(Photo_Edit_Activity.this, LinearLayoutManager.VERTICAL, false));
                Font_List_Adapter adapter = new Font_List_Adapter(Photo_Edit_Activity.this, AList_Font);
                Font_Style_RecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // addOnItemTouchListener adds a listener rather than replacing one, so each call
                // to Font_List registers one more tap handler on the same RecyclerView.
                Font_Style_RecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(View view, int position)
                    {
                        Font_Styles item = AList_Font.get(position);

                        // Turns the zero-based position into a one-based label, so tapping the
                        // third row (position 2) shows "3.".
                        String number = position + 1 + ".";

                        Set_Font_Name.setText(number);
                        Font_nameAnd_Style.setText(item.getFont_Name());
                        // The typeface comes from the list item and may be null. The check below
                        // makes sure a null one is never passed to the sticker.
                        Typeface text_typeface = item.getFont_Style();
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        // There are three outcomes: with no sticker set, nothing more happens;
                        // with a sticker in edit mode, the font is applied; with a sticker not in
                        // edit mode, a toast is shown.
                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                // The toast text is restyled by casting the toast view to a
                                // LinearLayout and taking child 0 as its TextView, which relies on
                                // that exact layout of the toast view.
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }
                    }
                }));
            }

            // Each fixed button repeats the list handler's steps with a built-in typeface and a
            // fixed label, and catches its own exceptions so that a failing tap only prints a
            // stack trace.
            Bold_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // defaultFromStyle returns the default font family in the requested style,
                        // here bold.
                        Typeface text_typeface = Typeface.defaultFromStyle(Typeface.BOLD);

                        Set_Font_Name.setText("1.");
                        Font_nameAnd_Style.setText("BOLD");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        // This repeats the three-way choice from the list handler: nothing happens
                        // without a sticker, the font is applied in edit mode, and a toast is
                        // shown otherwise.
                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        // A failure here is only logged. The preview TextViews may already have
                        // changed even though the sticker did not.
                        e.printStackTrace();
                    }
                }
            });

            // Italic button, with the label "2.".
            Italic_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // The default family in italic style, built the same way as the bold case.
                        Typeface text_typeface = Typeface.defaultFromStyle(Typeface.ITALIC);

                        Set_Font_Name.setText("2.");
                        Font_nameAnd_Style.setText("ITALIC");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Bold-italic button, with the label "3.".
            Bold_Italic_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Both bold and italic are requested together through the single
                        // BOLD_ITALIC constant.
                        Typeface text_typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);

                        Set_Font_Name.setText("3.");
                        Font_nameAnd_Style.setText("BOLD_ITALIC");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Normal button, with the label "4.". It is the choice that takes bold and italic back
            // off a sticker.
            Normal_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // The NORMAL style gives the default family with no bold or italic.
                        Typeface text_typeface = Typeface.defaultFromStyle(Typeface.NORMAL);

                        Set_Font_Name.setText("4.");
                        Font_nameAnd_Style.setText("NORMAL");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Serif button, with the label "6.". From here on the buttons use the family constants
            // instead of defaultFromStyle.
            Serif_Style_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // Typeface.SERIF is a family constant with a normal style, so picking it
                        // after BOLD drops the bold.
                        Typeface text_typeface = Typeface.SERIF;

                        Set_Font_Name.setText("6.");
                        Font_nameAnd_Style.setText("SERIF");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Sans-serif button, with the label "7.".
            Sans_Serif_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // The sans-serif family in normal style.
                        Typeface text_typeface = Typeface.SANS_SERIF;

                        Set_Font_Name.setText("7.");
                        Font_nameAnd_Style.setText("SANS_SERIF");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Monospace button, with the label "8.", the last of the fixed choices.
            Monospace_Click.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // The monospace family in normal style, where every character has the same
                        // width.
                        Typeface text_typeface = Typeface.MONOSPACE;

                        Set_Font_Name.setText("8.");
                        Font_nameAnd_Style.setText("MONOSPACE");
                        Font_nameAnd_Style.setTypeface(text_typeface);

                        if (text_typeface != null && mCurrentEditTextView != null)
                        {
                            if (mCurrentEditTextView.getInEdit())
                            {
                                mCurrentEditTextView.Set_Font_Style(text_typeface);
                            }
                            else
                            {
                                Toast toast = Toast.makeText(Photo_Edit_Activity.this, getString(R.string.SelectTextEdittext), Toast.LENGTH_SHORT);
                                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(FontFactory.getFontRegular(Photo_Edit_Activity.this));
                                toast.show();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e)
        {
            // Reached only if setup itself fails. Any listeners registered before the failure stay
            // active, and the rest are never added.
            e.printStackTrace();
        }

    }

}
