/*
 * Supplies the key that the multi-layout pager adapter maps to a page layout.
 */
package com.zalrivan.sart.base.adapter;

public interface BaseMultiPageBean {
    int getItemType();
}
