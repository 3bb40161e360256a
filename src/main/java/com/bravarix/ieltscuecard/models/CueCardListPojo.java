/*
 * Holds one parsed page reply; Gson fills the private fields by name from status, data and
 * pagination.total.
 */
package com.bravarix.ieltscuecard.models;

import java.util.ArrayList;

public class CueCardListPojo {
    /**
     * A field missing from the reply keeps its default, so {"status":false} gives false, null data
     * and null pagination.
     */
    private boolean status;
    private ArrayList<CueCardListPojoItem> data;
    private Pagination pagination;

    public static class Pagination {
        private int total;

        public int getTotal() {
            return total;
        }
    }

    public boolean isStatus() {
        return status;
    }

    public ArrayList<CueCardListPojoItem> getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
