/*
 * Groups three NumItem counts (pending, waiting, filter) with an int flag. Each NumItem pairs a
 * current count with its limit, both as text.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * The "Me" dashboard counts: candidate pools and the new-interview mark.
 */
public class NumBean implements Serializable {

    /** A count with its limit, both as text. */
    public static class NumItem implements Serializable {
        /**
         * num and max are strings, so comparing them needs parsing first. As text,
         * "9".compareTo("10") is positive, which inverts the numeric order.
         */
        private String num;
        private String max;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }

    /**
     * Each NumItem is null until set, so calling getPending().getNum() on an unbound object throws
     * NullPointerException.
     */
    private NumItem pending;
    private NumItem waiting;
    private NumItem filter;
    /**
     * An int flag that reads 0 until set.
     */
    private int hasNewInterView;

    public NumItem getPending() {
        return pending;
    }

    public void setPending(NumItem pending) {
        this.pending = pending;
    }

    public NumItem getWaiting() {
        return waiting;
    }

    public void setWaiting(NumItem waiting) {
        this.waiting = waiting;
    }

    public NumItem getFilter() {
        return filter;
    }

    public void setFilter(NumItem filter) {
        this.filter = filter;
    }

    public int getHasNewInterView() {
        return hasNewInterView;
    }

    public void setHasNewInterView(int hasNewInterView) {
        this.hasNewInterView = hasNewInterView;
    }
}
