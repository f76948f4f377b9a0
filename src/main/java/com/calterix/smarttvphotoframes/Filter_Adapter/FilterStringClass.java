package com.calterix.smarttvphotoframes.Filter_Adapter;

/**
 * One filter name of the editor's filter list.
 */
public class FilterStringClass {
    private String filterName;

    public FilterStringClass(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterName() {
        return filterName;
    }
}
