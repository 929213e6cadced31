// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity: the item type that picks a row layout.
// Only the members this app uses; the rest of the library API is not here.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
