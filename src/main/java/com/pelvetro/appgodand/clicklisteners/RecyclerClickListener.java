/*
 * Callback both quality adapters use to report a tapped row's position.
 */
package com.pelvetro.appgodand.clicklisteners;

public interface RecyclerClickListener {
    void onItemClick(int position);
}
