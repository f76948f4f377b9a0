package com.calterix.smarttvphotoframes.Class;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one quote in the Quotes asset JSON files: {"QUOTES": "..."}.
 */
public class Read_Json_File_Quotes {
    @SerializedName("QUOTES")
     String Quotes;

    public String getQuotes() {
        return Quotes;
    }
}
